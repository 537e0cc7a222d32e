package unnamed;

import android.view.View;
import java.util.List;

/** The account's custom emoji put into its texts; a missing text shows as empty. */
public final class CustomEmojiHelper {
    private CustomEmojiHelper() {
    }

    public static CharSequence emojify(CharSequence text, List emojis, View view) {
        return Emojis.INSTANCE.emojify(text == null ? "" : text, emojis, view, false);
    }
}
