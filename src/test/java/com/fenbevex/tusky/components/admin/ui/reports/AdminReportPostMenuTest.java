/*
 * Drives the admin report screen, built straight from an admin intent, against a local server and
 * checks the results on the server itself. Each test posts a report through the server's API,
 * opens the screen on it and clicks through the post's popup menu or the resolve dialog. The
 * server is started in setUp and stopped in tearDown. Because the screen loads and acts
 * asynchronously, every step waits with waitFor until the expected text or server state appears.
 */
package com.fenbevex.tusky.components.admin.ui.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.findTrimmed;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import androidx.appcompat.app.AlertDialog;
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
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AdminIntentsKt;
import unnamed.AdminSection2;

/**
 * On a Pleroma server, the report pane's reported post has a menu button whose moderation menu marks
 * the post sensitive, which the server's post then is; its resolve dialog offers to close the report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminReportPostMenuTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server in Pleroma flavour, and tearDown stops whichever server
        // the field holds at the end.
        server = MastodonStandIn.start(0, "pleroma");
        // Snackbars is reset before each test here and settled in tearDown, pairing the two calls
        // around every test.
        com.fenbevex.tusky.Snackbars.reset();
        // Registers androidx.startup's InitializationProvider under the app's startup authority,
        // so its initializers have run before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void marksAReportedPostSensitiveFromThePane() throws Exception {
        // The account reports itself: a media upload, a post carrying it, and a report naming both
        // the account and that post.
        Account alice = StandInLogin.loginAs(server, "alice");
        String media = idOf(request(server, alice, "POST", "/api/v1/media", "description=pills"));
        String post = idOf(request(server, alice, "POST", "/api/v1/statuses", "status=Buy+cheap+pills&media_ids[]=" + media));
        String report = idOf(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId
                + "&comment=spam&status_ids[0]=" + post));
        View pane = openPleromaPane(alice, report);
        // The pane fills in after its network loads, so the post text and its "More" button are
        // polled for before any click.
        waitFor(pane, () -> findTrimmed(pane, "Buy cheap pills") != null && findTrimmed(pane, "More") != null);
        findTrimmed(pane, "More").performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Every item is checked and the last one titled "Mark sensitive" is kept, so mark stays
        // null if no such item exists.
        MenuItem mark = null;
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals("Mark sensitive")) mark = menu.getMenu().getItem(i);
        }
        // Robolectric's popup is never really shown, so the click is delivered by calling the
        // menu's listener directly.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(mark);
        // Polls the server's copy of the post until its JSON carries "sensitive":true; the checked
        // exception from request is wrapped because the lambda cannot throw it.
        waitFor(pane, () -> {
            try {
                return request(server, alice, "GET", "/api/v1/statuses/" + post, null).contains("\"sensitive\":true");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** On Mastodon the reported post's menu marks it sensitive and deletes it, through the Mastodon admin client. */
    @Test
    public void mastodonMenuMarksSensitiveAndDeletes() throws Exception {
        // Replaces the Pleroma server from setUp with a plain one, and tearDown then stops this
        // replacement.
        server.stop();
        server = MastodonStandIn.start(0);
        Account alice = StandInLogin.loginAs(server, "alice");
        String media = idOf(request(server, alice, "POST", "/api/v1/media", "description=pills"));
        String post = idOf(request(server, alice, "POST", "/api/v1/statuses", "status=Buy+cheap+pills&media_ids[]=" + media));
        String report = idOf(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId
                + "&comment=spam&status_ids[0]=" + post));
        View pane = openPleromaPane(alice, report);
        waitFor(pane, () -> findTrimmed(pane, "Buy cheap pills") != null && findTrimmed(pane, "More") != null);
        clickMenuItem(pane, "Mark sensitive");
        waitFor(pane, () -> {
            try {
                return request(server, alice, "GET", "/api/v1/statuses/" + post, null).contains("\"sensitive\":true");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The pane runs one action at a time on a post (under its key) and drops another asked meanwhile: the delete waits,
        // as a user would, until the pane tells that the mark went through, which shows once the post's key is let go.
        waitFor(pane, () -> findTrimmed(pane, "Post marked sensitive") != null);
        // The delete goes through a confirmation dialog, and only its positive button sends the
        // request.
        clickMenuItem(pane, "Delete as moderator");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success is the post's id no longer appearing in the account's status list on the server.
        waitFor(pane, () -> {
            try {
                return !request(server, alice, "GET", "/api/v1/accounts/" + alice.accountId + "/statuses", null).contains(post);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Opens the "More" menu and fires the first item whose title matches exactly, then returns. If
     * nothing matches, the AssertionError lists every title seen, each followed by '|', so a
     * failing run shows what the menu held.
     */
    private static void clickMenuItem(View pane, String title) {
        findTrimmed(pane, "More").performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            titles.append(item.getTitle()).append('|');
            if (item.getTitle().toString().equals(title)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        throw new AssertionError(titles.toString());
    }

    /** Pleroma closes reports: the resolve dialog's close choice tells it and names its button after it. */
    @Test
    public void closeChoiceRenamesTheResolveButton() throws Exception {
        // This report names no post, so only the report's own controls matter here.
        Account alice = StandInLogin.loginAs(server, "alice");
        String report = idOf(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam"));
        View pane = openPleromaPane(alice, report);
        // The resolve button can show before it is usable, so the wait also requires it to be
        // enabled.
        waitFor(pane, () -> findTrimmed(pane, "Resolve report") != null && findTrimmed(pane, "Resolve report").isEnabled());
        findTrimmed(pane, "Resolve report").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.outcome)).check(R.id.closeOption);
        // Picking the close option must relabel the positive button as "Close" and swap the
        // explanation to the close message.
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(dialog.getContext().getString(R.string.admin_moderation_close_message),
                ((android.widget.TextView) dialog.findViewById(R.id.explanation)).getText().toString());
    }

    /**
     * Builds the report activity from an admin intent for the account's id, the REPORTS section
     * and the report id. setup() carries it through create, start and resume, and the decor view
     * is returned so that lookups search the whole window.
     */
    private View openPleromaPane(Account alice, String report) {
        return Robolectric.buildActivity(AdminReportActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, report)).setup().get().getWindow().getDecorView();
    }
}
