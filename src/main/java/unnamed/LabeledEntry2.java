/*
 * Immutable holder pairing a ShortcutInfoCompat with a name and a value string, all fixed by the
 * single constructor.
 */
package unnamed;

import androidx.core.content.pm.ShortcutInfoCompat;

public final class LabeledEntry2 {

    public final ShortcutInfoCompat category;
    public final String name;
    public final String value;

    public LabeledEntry2(ShortcutInfoCompat category, String name, String value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
