package unnamed

import androidx.core.content.pm.ShortcutInfoCompat

/**
 * Orders dynamic shortcuts by when they last changed: kind 12 oldest first (the ones a trim removes
 * first), kind 13 newest first (the ones a full list keeps).
 */
class ShortcutComparator(private val kind: Byte) : Comparator<ShortcutInfoCompat> {
    override fun compare(a: ShortcutInfoCompat, b: ShortcutInfoCompat): Int =
        if (kind.toInt() == 12) a.lastChangedTimestamp.compareTo(b.lastChangedTimestamp)
        else b.lastChangedTimestamp.compareTo(a.lastChangedTimestamp)
}
