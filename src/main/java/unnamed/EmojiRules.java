package unnamed;

import kotlin.text.Regex;

/**
 * Rules for custom emoji names. A shortcode is one or more ASCII letters, digits or underscores (the
 * characters Mastodon-style servers allow); the catalogue parser drops entries whose name does not
 * match as a whole.
 */
public final class EmojiRules {
    public static final Regex shortcodePattern = new Regex("[A-Za-z0-9_]+");

    private EmojiRules() {
    }
}
