package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.shows;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import social.ree.chudsky.stubs.server.MastodonStandIn;

/**
 * The stand-in's owner (the first to sign in, though a remote account was known before, as the start command
 * adds one) signs in; the main screen's drawer has the admin entry, which opens the hub, and the hub gets the
 * account's admin client. An account signing in after it has no admin entry. The window is as large as the
 * screens are laid out (1080x1920): a narrower one switches the hub to one column at each frame, leaving the
 * alerts entry below the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class DrawerMenuTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        // The manifest's androidx.startup initializers (EmojiCompat for the hub's header), as the system runs them.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void ownersAdminEntryOpensTheHub() throws Exception {
        server.addRemoteAccount("releases@social.example");
        Intent mainIntent = StandInLogin.login(server, "owner");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        waitFor(() -> main.binding.mainDrawer.getAdapter().getPosition(40L) >= 0);
        int admin = main.binding.mainDrawer.getAdapter().getPosition(40L);
        main.binding.mainDrawer.getRecyclerView().measure(0, 0);
        main.binding.mainDrawer.getRecyclerView().layout(0, 0, 1080, 4000);
        assertNotNull(main.binding.mainDrawer.getRecyclerView().findViewHolderForAdapterPosition(admin));
        main.binding.mainDrawer.getRecyclerView().findViewHolderForAdapterPosition(admin).itemView.performClick();
        Intent hub = shadowOf(main).getNextStartedActivity();
        assertEquals(AdminActivity.class.getName(), hub.getComponent().getClassName());

        // The hub resolves the account's admin client (ClientCache) and lists its sections.
        AdminActivity screen = Robolectric.buildActivity(AdminActivity.class, hub).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> shows(root, "Reports") || screen.isFinishing());
        assertTrue(shows(root, "Reports"));
        // The hub's alerts entry opens the settings' notifications page, with its admin switch.
        waitFor(root, () -> shows(root, "Alerts"));
        View alerts = com.fenbevex.tusky.Screens.find(root, "Alerts");
        while (!alerts.hasOnClickListeners()) {
            alerts = (View) alerts.getParent();
        }
        alerts.performClick();
        View page = Robolectric.buildActivity(com.fenbevex.tusky.components.preference.PreferencesActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        waitFor(page, () -> shows(page, "Hide admin notifications"));

        MainActivity second = Robolectric.buildActivity(MainActivity.class, StandInLogin.login(server, "bob")).setup().get();
        waitFor(() -> second.binding.mainDrawer.getAdapter().getPosition(31L) >= 0);
        assertTrue(second.binding.mainDrawer.getAdapter().getPosition(40L) < 0);
    }
}
