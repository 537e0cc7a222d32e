/*
 * Pairs a shortcut with its component and sorts such pairs by the shortcut's rank, ascending.
 */
package unnamed;

import android.content.ComponentName;
import androidx.core.content.pm.ShortcutInfoCompat;

import androidx.core.content.pm.ShortcutInfoCompat;

public final class ComponentOrderedEntry implements Comparable {
    public final ComponentName component;
    public final ShortcutInfoCompat entry;

    public ComponentOrderedEntry(ShortcutInfoCompat entry2, ComponentName component2) {
        this.entry = entry2;
        this.component = component2;
    }

    @Override
    public final int compareTo(Object other) {
        ComponentOrderedEntry that = (ComponentOrderedEntry) other;
        // Ranks 2 and 5 give -3, so the rank-2 entry sorts first; equal ranks compare as 0
        // whatever the component.
        return this.entry.getRank() - that.entry.getRank();
    }
}
