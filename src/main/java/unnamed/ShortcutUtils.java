/*
 * Finds the id of the highest-ranked shortcut in a list, keeping the earliest one on ties; an
 * empty list, or ranks all below zero, give null.
 */
package unnamed;

import android.content.pm.ShortcutInfo;

import java.util.List;

public abstract class ShortcutUtils {
    public static String getTopShortcutId(List list) {
        int topRank = -1;
        String topShortcutId = null;
        for (ShortcutInfo shortcutInfo : (List<ShortcutInfo>) list) {
            if (shortcutInfo.getRank() > topRank) {
                topShortcutId = shortcutInfo.getId();
                topRank = shortcutInfo.getRank();
            }
        }
        return topShortcutId;
    }
}
