/*
 * Fills a ResultCache with one known user and one user marked missing. It then collects the ids of
 * authors still unknown from a renote chain and from a plain note, and checks that findUserId
 * matches host and username regardless of case.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import org.junit.Test;

public class ResultCacheTest {
    /**
     * Only the id, the author and the renote vary; the author's id is also passed on its own,
     * ahead of the author.
     */
    private static MisskeyNote note(String id, MkUser user, MisskeyNote renote) {
        return new MisskeyNote(id, new Date(0), user.getId(), user, "text", null, "public", false, null, null, null, null, null, null, renote);
    }

    /** Only authors neither known nor marked missing are asked for, a renoted note's included. */
    @Test
    public void collectsOnlyUnknownAuthors() {
        ResultCache cache = new ResultCache();
        MkUser alice = new MkUser("a", "alice", null, null);
        // Stored under a mixed-case host; the lookup at the end uses a different case.
        cache.putUser("Example.org", alice);
        // The key is host, a space, then the user id, so b is marked missing and the renote's
        // author is skipped.
        cache.missingUsers.put("example.org b", "");
        // n2, by b, renotes n1, by c, so collecting from n2 must also walk into n1.
        MisskeyNote renote = note("n2", new MkUser("b", "bob", null, null), note("n1", new MkUser("c", "carol", null, null), null));
        cache.putNotes("example.org", java.util.Arrays.asList(renote, note("n3", alice, null)));

        Set<String> ids = new LinkedHashSet<>();
        ResultCache.collectMissing(ids, cache, "example.org", renote);
        ResultCache.collectMissing(ids, cache, "example.org", note("n3", alice, null));

        // a is known and b is marked missing, which leaves only c.
        assertEquals(Collections.singleton("c"), ids);
        assertEquals("a", cache.findUserId("EXAMPLE.org", "Alice", null));
    }
}
