/*
 * Checks that recording a post's text stores its Unicode emojis, and the server emojis it names,
 * as recents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiPreferencesTest {
    @Test
    public void emojisInAPostAreRecordedAsRecents() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("emoji-test", Context.MODE_PRIVATE);
        CustomEmoji2 blobcat = new CustomEmoji2(null, "blobcat", "https://example.org/b.png", null, Boolean.TRUE);
        // The server list holds only blobcat, so :nope: is not recorded.
        List server = Arrays.asList(blobcat);
        // A people emoji, a flag without its variation selector, and a shortcode no server emoji has.
        EmojiPreferences.recordEmojisInText(prefs, "hi \ud83d\udc4b :blobcat: \ud83c\udff3\u200d\ud83c\udf08 :nope:", server);
        // The flag comes back with the variation selector U+FE0F after its first code point, and
        // the wave comes first in the expected list.
        assertEquals(Arrays.asList("\ud83d\udc4b", "\ud83c\udff3\ufe0f\u200d\ud83c\udf08"), EmojiPreferences.getUnicodeRecents(prefs));
        assertEquals(Arrays.asList(blobcat), EmojiPreferences.getCustomRecentsDefault(prefs));
    }
}
