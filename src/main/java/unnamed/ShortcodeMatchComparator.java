package unnamed;

import java.util.Comparator;

import kotlin.Pair;

/**
 * The order of the shortcode search's matches (EmojiShortcodes.findEmojis), pairs of an emoji and its
 * search text (its name, then its search words): first the emoji typed itself or the common word's
 * fallback emoji, then those whose text starts with the shortcode, then the rest, as MatchOrderComparator
 * ranks the keyword list. Equal ranks compare as 0, so the catalog's order stays among them.
 */
public final class ShortcodeMatchComparator implements Comparator {
    public final String shortcode;
    public final String fallbackEmoji;

    public ShortcodeMatchComparator(String shortcode, String fallbackEmoji) {
        this.shortcode = shortcode;
        this.fallbackEmoji = fallbackEmoji;
    }

    private int rank(Object item) {
        Pair pair = (Pair) item;
        String emoji = (String) pair.getFirst();
        if (emoji.equals(this.shortcode) || emoji.equals(this.fallbackEmoji)) {
            return 0;
        }
        return TextMatching.startsWith((String) pair.getSecond(), false, this.shortcode) ? 1 : 2;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(rank(first), rank(second));
    }
}
