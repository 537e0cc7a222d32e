/*
 * Value object pairing a required custom emoji with its list of aliases, with equality and hashing
 * over both.
 */
package unnamed;

import java.util.List;

public final class EmojiGroup {
    public final CustomEmoji2 emoji;
    public final List aliases;

    public EmojiGroup(CustomEmoji2 emoji, List aliases) {
        // Rejects a null emoji up front with NullPointerException; the aliases are stored as
        // given.
        emoji.getClass();
        this.emoji = emoji;
        this.aliases = aliases;
    }

    public final List getAliases() {
        return this.aliases;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiGroup)) {
            return false;
        }
        EmojiGroup emojiGroup = (EmojiGroup) obj;
        // The emoji goes through a null-safe helper, while the aliases use List.equals, so both
        // order and elements must match.
        return EqualityUtils.equalsNullSafe(this.emoji, emojiGroup.emoji) && this.aliases.equals(emojiGroup.aliases);
    }

    @Override
    public final int hashCode() {
        return this.aliases.hashCode() + (this.emoji.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Group(emoji=" + this.emoji + ", aliases=" + this.aliases + ")";
    }
}
