/*
 * Caches a Misskey muted-words list for one host and account, then checks which notes
 * FilterCache.filterStatus matches and with which filters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterCacheTest {
    private static MisskeyNote note(String userId, String text) {
        // The user id also serves as the username and as the note id's suffix, so the notes differ
        // only by author and text.
        MkUser user = new MkUser(userId, userId, null, null);
        return new MisskeyNote("n-" + userId, new Date(0), userId, user, text, null, "public", false, null, null, null, null, null, null, null);
    }

    @Test
    public void mutedWordsFilterOtherUsersNotes() {
        // Terms must all occur; the regex keeps its i flag; the invalid pattern is dropped.
        JsonArray words = JsonParser.parseString("[[\"cat\", \"dog\"], \"/^foo/i\", \"/bad(/\"]").getAsJsonArray();
        // The host is stored in mixed case, and the lookups below in lower case still find it.
        FilterCache.cacheFilter("Example.ORG", "me", words);

        List<Filtered> both = FilterCache.filterStatus("example.org", "me", note("other", "FOO: a dog and a cat"));
        assertEquals(2, both.size());
        // The term list becomes filter misskey-word-0, with its terms joined by a space and the
        // default action. The regex becomes misskey-word-1 and matches FOO through its i flag.
        assertEquals(new Filtered(new PoFilter("misskey-word-0", "cat dog", FilterListBuilder.defaultAction), List.of("cat dog")), both.get(0));
        assertEquals("misskey-word-1", both.get(1).getFilter().getId());

        assertTrue(FilterCache.filterStatus("example.org", "me", note("other", "a dog only")).isEmpty());
        // The same words in a note by me, the account the cache was built for, match nothing.
        assertTrue(FilterCache.filterStatus("example.org", "me", note("me", "foo cat dog")).isEmpty());
    }
}
