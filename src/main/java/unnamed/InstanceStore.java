package unnamed;

import android.content.SharedPreferences;

import java.util.WeakHashMap;

/**
 * The emoji moderation store of one context, on the "emoji_moderation" preferences that
 * ApiUtils.getEmojiModeration opens (one store per context, kept in INSTANCES). isAllowed answers
 * the emoji-load tracker's check for an emoji's text: true when the store holds an entry under that
 * text (the tracker then shows a stop sign in place of the image). The code names no other key
 * layout, so the text itself is the key.
 */
public final class InstanceStore {
    public static final ApiUtils apiUtils = new ApiUtils((byte) 0);

    public static final WeakHashMap INSTANCES = new WeakHashMap();

    public final SharedPreferences preferences;

    public InstanceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isAllowed(String emojiText) {
        return preferences.contains(emojiText);
    }
}
