/*
 * A value key for one emoji image load. Two keys are equal only when all three strings match, and
 * hashCode mixes the same three, so keys stay consistent in hash maps and sets.
 */
package unnamed;

import java.util.Objects;

/** Identifies one emoji image load: the URL loaded, the shortcode and the emoji's own URL. */
public final class EmojiKey {
    public final String loadUrl;
    public final String shortcode;
    public final String url;

    public EmojiKey(String loadUrl, String shortcode, String url) {
        this.loadUrl = loadUrl;
        this.shortcode = shortcode;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmojiKey)) {
            return false;
        }
        EmojiKey key = (EmojiKey) other;
        // Objects.equals treats two nulls as equal, so fields that are absent on both sides still
        // match.
        return Objects.equals(loadUrl, key.loadUrl) && Objects.equals(shortcode, key.shortcode) && Objects.equals(url, key.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(loadUrl, shortcode, url);
    }
}
