/*
 * Calls LinkHelper.openLink on the Robolectric application and inspects the next started activity
 * intent. A custom tab is told apart from a plain browser intent by the custom tabs session extra.
 * A scheme that is not supported starts nothing and shows a toast instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Opening a link: in a custom tab when the preference asks for it, else in the browser; other schemes not at all. */
@RunWith(RobolectricTestRunner.class)
public class LinkHelperTest {

    /**
     * This intent extra marks a custom tab launch; whether it is present tells the two paths
     * apart.
     */
    private static final String SESSION = "android.support.customtabs.extra.SESSION";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when openLink started no activity.
     */
    private Intent open(String url) {
        LinkHelper.openLink(app, url);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void customTabsPreferenceOpensACustomTab() {
        // commit() writes the preference at once, so openLink reads the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("customTabs", true).commit();
        // The upper-case scheme comes back lower-cased in the intent data, as asserted below.
        Intent intent = open("HTTPS://example.org/admin");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/admin", intent.getDataString());
        assertTrue(intent.hasExtra(SESSION));
    }

    @Test
    public void withoutThePreferenceTheBrowserOpensIt() {
        Intent intent = open("https://example.org/admin");
        assertEquals("https://example.org/admin", intent.getDataString());
        assertFalse(intent.hasExtra(SESSION));
    }

    @Test
    public void unsupportedSchemeOpensNothing() {
        // For a javascript: link, no intent is recorded at all.
        assertNull(open("javascript:alert(1)"));
        assertEquals(app.getString(social.ree.chudsky.R.string.error_unsupported_link), ShadowToast.getTextOfLatestToast());
    }
}
