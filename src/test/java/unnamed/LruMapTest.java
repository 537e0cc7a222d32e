/*
 * Checks that LruMap keeps at most 100 keys and drops the oldest one when a newer key arrives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LruMapTest {
    @Test
    public void keepsTheHundredNewestKeys() {
        LruMap seen = new LruMap();
        // There are 101 puts, 0 through 100, one over the limit, so post0, the first one put, is
        // dropped.
        for (int i = 0; i <= 100; i++) {
            seen.put("post" + i, UnitObject.instance);
        }
        assertEquals(100, seen.size());
        assertFalse(seen.containsKey("post0"));
        assertTrue(seen.containsKey("post100"));
    }
}
