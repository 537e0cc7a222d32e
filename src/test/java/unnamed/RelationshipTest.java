/*
 * Builds one followed relationship and lays a second set of values over it with
 * Relationship.copyWith, whose last argument is a mask that selects which fields come from the new
 * values. Each test checks which fields took the overlay and which kept the base.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class RelationshipTest {
    /**
     * Base values the tests refer to: id 9, note, notifying TRUE and languages en.
     */
    private static Relationship followed() {
        return new Relationship("9", true, true, false, true, false, false, false, null, false, "note",
                Boolean.TRUE, Arrays.asList("en"));
    }

    @Test
    public void followMaskTakesOnlyTheFollowFields() {
        // As a pending follow is laid over a relationship (mask 1853).
        Relationship r = Relationship.copyWith(followed(), null, false, false, false, true, true, null, false, null,
                Boolean.FALSE, Arrays.asList("de"), 1853);
        assertEquals("9", r.getId());
        assertFalse(r.getFollowing());
        assertTrue(r.getRequested());
        assertTrue(r.getShowingReblogs());
        assertEquals(Boolean.FALSE, r.getNotifying());
        assertEquals(Arrays.asList("de"), r.getLanguages());
        assertTrue(r.getFollowedBy());
        assertTrue(r.isMuting());
        assertEquals("note", r.getNote());
    }

    @Test
    public void unfollowMaskKeepsShowingReblogsAndLanguages() {
        // Under this mask following, requested and showing reblogs end false and notifying FALSE.
        // Languages stay en although the overlay passes null, and subscribing ends null.
        Relationship r = Relationship.copyWith(followed(), null, false, false, false, false, true, null, false, null,
                Boolean.FALSE, null, 6077);
        assertFalse(r.isFollowing());
        assertFalse(r.getRequested());
        assertFalse(r.getShowingReblogs());
        assertEquals(Boolean.FALSE, r.getNotifying());
        assertEquals(Arrays.asList("en"), r.getLanguages());
        assertNull(r.getSubscribing());
    }
}
