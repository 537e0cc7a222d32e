/*
 * Robolectric tests of the admin post screens on a MastodonStandIn server started in "pleroma"
 * mode before each test and stopped after it. Each test logs alice in, creates posts through the
 * server's HTTP API, opens AdminInstancePostsActivity, and polls the view tree with waitFor until
 * the expected text shows. The first test reaches the screen through the instance pane's posts
 * button, changes a post's visibility through its long-press menu and a dialog, and checks the
 * post on the server. The second opens the screen directly, calls the swipe-refresh listener, and
 * checks that both the old post and one made afterwards show.
 */
package com.fenbevex.tusky.components.admin.ui.federation;

import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.findTrimmed;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;
import android.widget.PopupMenu;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import androidx.appcompat.app.AlertDialog;
import social.ree.chudsky.R;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AdminIntentsKt;
import unnamed.AdminSection2;

/**
 * On a Pleroma server, the instance pane's posts button opens the server's posts; a post's
 * moderation menu gives it another visibility, which the server's post then has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminInstancePostsTest {
    /**
     * Created in setUp and stopped in tearDown, so each test starts on a new server.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // The "pleroma" argument selects the server mode that the tests' Pleroma screens expect.
        server = MastodonStandIn.start(0, "pleroma");
        // Snackbars is reset here and settled in tearDown, so those two calls bracket each test.
        com.fenbevex.tusky.Snackbars.reset();
        // Runs the manifest's androidx.startup initializers through InitializationProvider before
        // any activity is built, as the system would at app start.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void changesAPostsVisibilityFromThePane() throws Exception {
        // The returned Account supplies the id and access token that the later requests and the
        // admin intent use.
        Account alice = StandInLogin.loginAs(server, "alice");
        // idOf pulls the new post's id from the create response; it is kept so the same post can
        // be read back after the change.
        String post = idOf(request(server, alice, "POST", "/api/v1/statuses", "status=Hello+fediverse&visibility=public"));

        // The intent targets the INSTANCES section with the server's own address as the item, so
        // the pane shows this server.
        AdminInstanceActivity paneScreen = Robolectric.buildActivity(AdminInstanceActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.INSTANCES, server.address())).setup().get();
        View pane = paneScreen.getWindow().getDecorView();
        // The click waits until the posts button is visible; waitFor polls the condition against
        // the pane's view tree.
        waitFor(pane, () -> pane.findViewById(R.id.postsButton).getVisibility() == View.VISIBLE);
        pane.findViewById(R.id.postsButton).performClick();

        // The activity that the button started is only recorded, so its intent is taken from the
        // shadow and built into the posts screen by hand.
        AdminInstancePostsActivity screen = Robolectric.buildActivity(AdminInstancePostsActivity.class,
                shadowOf(paneScreen).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> findTrimmed(root, "Hello fediverse") != null);
        View card = findTrimmed(root, "Hello fediverse");
        // The matched view is the post's text; this loop climbs to the first long-clickable
        // ancestor, the card that carries the moderation menu.
        while (!card.isLongClickable()) {
            card = (View) card.getParent();
        }
        card.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's click listener is invoked directly with the visibility item, rather than
        // clicking through the popup's window.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_admin_visibility));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The current visibility comes first, then the others: private, then the change.
        dialog.getListView().performItemClick(null, 2, 2);
        // The positive button applies the visibility that the list click selected.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls the server rather than the screen: the post's JSON must report private visibility.
        // request throws checked exceptions, so they are wrapped unchecked to fit the lambda.
        waitFor(root, () -> {
            try {
                return request(server, alice, "GET", "/api/v1/statuses/" + post, null).contains("\"visibility\":\"private\"");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A pull on the server's posts empties them and loads them again, with a post made since. */
    @Test
    public void pullingTheListLoadsThePostsAgain() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Only this post exists when the screen loads; the second is created after that, so only a
        // reload can show it.
        request(server, alice, "POST", "/api/v1/statuses", "status=First+post&visibility=public");
        // setClass retargets the admin intent to AdminInstancePostsActivity, which skips the
        // instance pane that the first test goes through.
        AdminInstancePostsActivity screen = Robolectric.buildActivity(AdminInstancePostsActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.INSTANCES, server.address())
                .setClass(RuntimeEnvironment.getApplication(), AdminInstancePostsActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> findTrimmed(root, "First post") != null);
        request(server, alice, "POST", "/api/v1/statuses", "status=Second+post&visibility=public");
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                screen.getBinding().refreshLayout.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout exposes no getter for its listener, so the private mListener field is
        // read by reflection and onRefresh is called on it, as a pull gesture would.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Both posts must show: the reload brings in the new post and still lists the first one.
        waitFor(root, () -> findTrimmed(root, "Second post") != null && findTrimmed(root, "First post") != null);
    }
}
