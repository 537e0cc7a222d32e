package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji picker's recents and favourites as EmojiPreferences keeps them in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPreferencesTest {
    private static final CustomEmoji2 BLOBCAT = new CustomEmoji2(null, "blobcat", "https://example.social/blobcat.png", null, Boolean.TRUE);

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("emoji-test", Context.MODE_PRIVATE);
    }

    /**
     * A server's recents hold an emoji once, newest last, whatever its url's fragment; a favourite
     * toggles; other servers and the unicode lists are kept apart.
     */
    @Test
    public void recentsAndFavouritesPerServer() {
        SharedPreferences prefs = prefs();
        EmojiPreferences preferences = EmojiPreferences.INSTANCE;
        CustomEmoji2 party = new CustomEmoji2(null, "party", "https://example.social/party.png", null, Boolean.TRUE);
        CustomEmoji2 sameBlobcat = new CustomEmoji2(null, "blobcat", "https://example.social/blobcat.png#v2", null, Boolean.TRUE);
        preferences.addCustomRecent(prefs, BLOBCAT, "Example.Social/");
        preferences.addCustomRecent(prefs, party, "example.social");
        preferences.addCustomRecent(prefs, sameBlobcat, "example.social");
        assertEquals(Arrays.asList(party, sameBlobcat), EmojiPreferences.getCustomRecents(prefs, "example.social"));
        assertEquals(Collections.emptyList(), EmojiPreferences.getCustomRecents(prefs, "other.host"));

        preferences.toggleCustomFavorite(prefs, BLOBCAT, "example.social");
        assertEquals(Collections.singletonList(BLOBCAT), EmojiPreferences.filterCustomRecents(prefs, "CUSTOM_EMOJI_FAVORITES", "example.social"));
        preferences.toggleCustomFavorite(prefs, sameBlobcat, "example.social");
        assertEquals(Collections.emptyList(), EmojiPreferences.filterCustomRecents(prefs, "CUSTOM_EMOJI_FAVORITES", "example.social"));

        preferences.addUnicodeRecent(prefs, "a");
        preferences.addUnicodeRecent(prefs, "b");
        preferences.addUnicodeRecent(prefs, "a");
        assertEquals(Arrays.asList("b", "a"), EmojiPreferences.getUnicodeRecents(prefs));
    }

    /**
     * Syncing with a server's emojis moves the legacy recents that server has into its own list,
     * pointing at the server's current emoji and keeping the newest of two that share an image.
     */
    @Test
    public void syncMovesLegacyRecentsToTheServer() {
        SharedPreferences prefs = prefs();
        CustomEmoji2 oldBlobcat = new CustomEmoji2(null, "blobcat", "https://example.social/blobcat.png#old", null, null);
        CustomEmoji2 unknown = new CustomEmoji2(null, "gone", "https://example.social/gone.png", null, null);
        // Two the server no longer lists, sharing an image: the later one is the newer use.
        CustomEmoji2 older = new CustomEmoji2(null, "cat_old", "https://example.social/cat.png", null, null);
        CustomEmoji2 newer = new CustomEmoji2(null, "cat_new", "https://example.social/cat.png#b", null, null);
        prefs.edit().putString("CUSTOM_EMOJI_RECENTS", EmojiPreferences.gson.toJson(Arrays.asList(oldBlobcat, unknown)))
                .putString("CUSTOM_EMOJI_RECENTS_V2", EmojiPreferences.gson.toJson(Arrays.asList(
                        new RecentEmoji(older, "example.social"), new RecentEmoji(newer, "example.social")))).apply();
        List server = Collections.singletonList(BLOBCAT);
        EmojiPreferences.INSTANCE.syncCustomEmojis(prefs, "example.social", server);
        assertEquals(Arrays.asList(newer, BLOBCAT), EmojiPreferences.getCustomRecents(prefs, "example.social"));
        assertEquals(Collections.singletonList(unknown), EmojiPreferences.readValidEmojis(prefs, "CUSTOM_EMOJI_RECENTS"));
    }
}
