/*
 * On a dialog button press, removes four recent-emoji keys from the given SharedPreferences in one
 * editor and applies them together, then disables the given Preference.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import androidx.preference.Preference;
import com.fenbevex.tusky.view.EmojiKeyboard;
import java.util.List;

/**
 * Clears the recent emojis (ActionClickListener5's kind 25, moved out of that merged listener).
 */
public final class RecentEmojisClearListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public RecentEmojisClearListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            // first must be a SharedPreferences or null and second a Preference; anything else
            // makes these casts throw ClassCastException before anything is removed.
            SharedPreferences sharedPreferences = (SharedPreferences) obj2;
            Preference preference = (Preference) obj;
            PreferencesFragment.Companion mediaTypes = PreferencesFragment.Companion;
            // With null preferences nothing is removed, but the preference below is still
            // disabled.
            if (sharedPreferences != null) {
                List entries = EmojiKeyboard.RECENTS_COUNT_OPTIONS;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("UNICODE_RECENTS");
                editor.remove("STICKER_RECENTS");
                editor.remove("CUSTOM_EMOJI_RECENTS");
                EmojiPreferences emojiPreferences = EmojiPreferences.INSTANCE;
                editor.remove("CUSTOM_EMOJI_RECENTS_V2");
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the click returns without waiting.
                editor.apply();
            }
            preference.setEnabled(false);
            return;
        }
    }
}
