package unnamed;

import android.content.Context;

/**
 * The custom-emoji display settings that EmojiUtils reads before it makes emoji spans. The code names
 * no preference keys for them, so both flags keep a fixed default (false: emojis are drawn at text
 * size, and the static image is loaded where an emoji has one), and init only keeps the context it
 * is given.
 */
public final class EmojiSettings {
    public static final EmojiSettings instance = new EmojiSettings();

    public Context context;

    private EmojiSettings() {
    }

    public void init(Context context) {
        this.context = context;
    }

    public static boolean useSmallEmojis() {
        return false;
    }

    public static boolean useDirectUrl() {
        return false;
    }
}
