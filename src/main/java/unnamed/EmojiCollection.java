package unnamed;

import java.util.List;

/**
 * A collection of emojis: the selected index, the shortcodes (always empty here)
 * and the saved emojis, which may be null.
 */
public final class EmojiCollection {
    public final int selected;

    public final List shortcodes;
    public final List savedEmojis;

    /**
     * @param category bit mask of defaults: bit 0 sets {@code selected} to 0, bit 2 sets {@code savedEmojis} to null
     */
    public EmojiCollection(final int selected, final int category, final List savedEmojis) {

        // Bit 0 overrides the passed index. For example, category 5 (bits 0 and 2) gives selected
        // 0 and savedEmojis null, whatever was passed. No other bit is read.
        final int idx = ((category & 0b1) != 0) ?
                0 : selected;

        final List emojis = ((category & 0b100) != 0) ?
                null : savedEmojis;

        this.selected = idx;
        // Always the shared empty list, so it never makes two instances unequal.
        this.shortcodes = EmptyList.INSTANCE;
        this.savedEmojis = emojis;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this != object) {
            if (object instanceof EmojiCollection) {
                final EmojiCollection other = (EmojiCollection) object;
                if (selected == other.selected && shortcodes.equals(other.shortcodes)
                        && DrawerUtils.equalsNullSafe(savedEmojis, other.savedEmojis)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals. A null savedEmojis adds 0.
        final int result = HashCodes.combine(Integer.hashCode(selected) * 31, 31, shortcodes);
        final List savedEmojis = this.savedEmojis;
        return result + (savedEmojis == null ? 0 : savedEmojis.hashCode());
    }

    @Override
    public final String toString() {
        return StringBuilders.appendLast(")",
                new StringBuilder("Collection(selected=").append(selected).append(", shortcodes=").append(shortcodes)
                        .append(", savedEmojis="), savedEmojis);
    }
}
