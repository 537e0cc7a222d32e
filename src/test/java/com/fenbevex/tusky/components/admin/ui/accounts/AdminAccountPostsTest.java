package com.fenbevex.tusky.components.admin.ui.accounts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.findTrimmed;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.MenuItem;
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
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AdminIntentsKt;
import unnamed.AdminSection2;

/**
 * On a Pleroma server, the admin account pane's posts row opens the account's posts; a post's
 * moderation menu marks it sensitive, which the server's post then is.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminAccountPostsTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void marksAPostSensitiveFromThePane() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // The media is uploaded first so that its id, taken from the reply by idOf, can be
        // attached to the post.
        String media = idOf(request(server, alice, "POST", "/api/v1/media", "description=cat"));
        String post = idOf(request(server, alice, "POST", "/api/v1/statuses", "status=Look+at+my+cat&media_ids[]=" + media));
        AdminAccountPostsActivity screen = openPosts(alice);
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> findTrimmed(root, "Look at my cat") != null);
        View card = findTrimmed(root, "Look at my cat");
        // The post's text view is not long-clickable itself, so the loop climbs to the card that
        // carries the moderation menu.
        while (!card.isLongClickable()) {
            card = (View) card.getParent();
        }
        card.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem mark = null;
        // The loop keeps the last item titled "Mark sensitive". If there is none, mark stays null
        // and the listener is handed null.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals("Mark sensitive")) mark = menu.getMenu().getItem(i);
        }
        // The item is chosen by calling the menu's click listener directly, as a tap on it would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(mark);
        // The wait is on the server's copy of the post, not the screen. A request error inside the
        // lambda is rethrown unchecked, so the wait fails with it.
        waitFor(root, () -> {
            try {
                return request(server, alice, "GET", "/api/v1/statuses/" + post, null).contains("\"sensitive\":true");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Opens alice's posts from her admin account pane on a Pleroma server, as a role that may see private posts. */
    private AdminAccountPostsActivity openPosts(Account alice) throws Exception {
        // verify_credentials gives alice's own account id, which the admin intent needs, since the
        // pane opened is her own.
        String aliceId = idOf(request(server, alice, "GET", "/api/v1/accounts/verify_credentials", null));

        AdminAccountActivity paneScreen = Robolectric.buildActivity(AdminAccountActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.ACCOUNTS, aliceId)).setup().get();
        View pane = paneScreen.getWindow().getDecorView();
        waitFor(pane, () -> findTrimmed(pane, "Posts") != null);
        View row = findTrimmed(pane, "Posts");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        // The next started activity is the intent the Posts row's click started; it is null if the
        // click started nothing.
        return Robolectric.buildActivity(AdminAccountPostsActivity.class,
                shadowOf(paneScreen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void thePublicChipListsThePublicPostsOnly() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/statuses", "status=Look+at+my+cat");
        // One public post and one private post give the chip something to filter out.
        request(server, alice, "POST", "/api/v1/statuses", "status=For+my+followers&visibility=private");

        AdminAccountPostsActivity screen = openPosts(alice);
        View root = screen.getWindow().getDecorView();
        // As the role allows, private posts are listed too, under the notice saying so.
        waitFor(root, () -> findTrimmed(root, "For my followers") != null && findTrimmed(root, "Public posts") != null);
        // The notice stands shown while private posts are in the list.
        assertTrue(screen.noticeLayout.getVisibility() == View.VISIBLE);
        findTrimmed(root, "Public posts").performClick();
        // Waiting for the public post to remain shows the chip filters the list rather than
        // emptying it.
        waitFor(root, () -> findTrimmed(root, "For my followers") == null && findTrimmed(root, "Look at my cat") != null);
        assertTrue(screen.noticeLayout.getVisibility() == View.GONE);
    }
}
