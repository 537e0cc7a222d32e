package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.R;

@RunWith(RobolectricTestRunner.class)
public class LruMapTest {
    @Test
    public void keepsTheHundredNewestKeys() {
        LruMap seen = new LruMap();
        for (int i = 0; i <= 100; i++) {
            seen.put("post" + i, UnitObject.instance);
        }
        assertEquals(100, seen.size());
        assertFalse(seen.containsKey("post0"));
        assertTrue(seen.containsKey("post100"));
    }

    @Test
    public void appResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Chudsky", context.getString(R.string.app_name));
    }
}
