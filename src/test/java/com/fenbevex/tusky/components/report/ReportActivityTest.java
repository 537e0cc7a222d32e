/*
 * Drives the report screen end to end under Robolectric against a MastodonStandIn server started
 * fresh for each test and stopped after it. Each test signs in the post's author first and the
 * reporter second, so the screens act as the reporter. Posts are created through raw requests to
 * the server. The report screen is then reached from a profile or a post menu, or built straight
 * from a report intent. Views are found by their exact visible text with find, and waitFor polls
 * the decor view until asynchronous loads or pager moves have happened. checkBoxOf climbs from a
 * post's text to that row's selection box.
 */
package com.fenbevex.tusky.components.report;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.startup.InitializationProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.ViewThreadActivity;
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.FutureResults;

/** A profile's menu reports the account: one of its posts picked, a comment written, the report sent; a post's menu starts the report with that post picked. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    /**
     * One server per test: setUp assigns it and tearDown stops it, so no posts or accounts carry
     * over between tests.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Sets up the androidx startup provider under the app's authority so its initializers are
        // in place before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void reportsPostFromProfile() throws Exception {
        // bob signs in first; the closing check reads the reports as him, the server's owner.
        Account bob = StandInLogin.loginAs(server, "bob");
        // The form value is URL-encoded, so the post reads "Buy cheap pills", the exact text the
        // screen lookups match. The regex captures the first id field of the JSON reply.
        Matcher post = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(request(server, bob, "POST", "/api/v1/statuses", "status=Buy+cheap+pills"));
        // find must succeed before group(1) can be read at the end; Matcher throws if group is
        // asked for without a match.
        assertTrue(post.find());
        // alice signs in last, so the profile and the report screen act as her.
        StandInLogin.login(server, "alice");

        AccountActivity profile = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bob.accountId)).setup().get();
        View root = profile.getWindow().getDecorView();
        // The profile's own load is asynchronous; the report action is only used once bob's handle
        // has appeared.
        waitFor(root, () -> find(root, "@bob") != null);
        ((Toolbar) root.findViewById(R.id.accountToolbar)).getMenu().performIdentifierAction(R.id.action_report, 0);
        // Robolectric records the started activity's intent without launching it, so the test
        // builds ReportActivity from that intent itself.
        Intent report = shadowOf(profile).getNextStartedActivity();

        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        View pages = screen.getWindow().getDecorView();
        waitFor(pages, () -> find(pages, "Buy cheap pills") != null);
        // Picks the post's row on the statuses page (pager item 0).
        checkBoxOf(pages, "Buy cheap pills").performClick();
        find(pages, "Continue").performClick();
        // Continue moves the pager from the statuses page to the comment page, item 1.
        waitFor(pages, () -> screen.getBinding().pager.getCurrentItem() == 1);
        ((TextView) pages.findViewById(R.id.commentEdit)).setText("Spam everywhere");
        find(pages, "Send").performClick();
        // Item 2 is reached only after the send has gone through.
        waitFor(pages, () -> screen.getBinding().pager.getCurrentItem() == 2);

        // The stand-in's owner (bob, the first to sign in) sees the report with the post and comment.
        String stored = request(server, bob, "GET", "/api/v1/admin/reports", null);
        // The report must carry both the typed comment and the picked post as the first entry of
        // its statuses, matched by the id captured earlier.
        assertTrue(stored.contains("\"comment\":\"Spam everywhere\"") && stored.contains("\"statuses\":[{\"id\":\"" + post.group(1) + "\""));
    }

    /** Report in a post's menu opens the report on its author with that post already picked. */
    @Test
    public void reportFromPostMenuPicksThePost() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        // idOf pulls the new post's id out of the server's reply; the thread screen opens on that
        // id.
        String post = idOf(request(server, bob, "POST", "/api/v1/statuses", "status=Buy+cheap+pills"));
        StandInLogin.login(server, "alice");

        ViewThreadActivity thread = Robolectric.buildActivity(ViewThreadActivity.class,
                ViewThreadActivity.getIntent(RuntimeEnvironment.getApplication(), post, null)).setup().get();
        ((View) await(thread.getWindow().getDecorView(), "Buy cheap pills").getParent()).findViewById(R.id.status_more).performClick();
        // Robolectric keeps the latest popup; its listener is called directly with the report item
        // instead of tapping the menu.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_report));

        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, shadowOf(thread).getNextStartedActivity()).setup().get();
        View pages = screen.getWindow().getDecorView();
        waitFor(pages, () -> find(pages, "Buy cheap pills") != null);
        // The box is already checked without any tap, so the picked post came in through the
        // intent.
        assertTrue(checkBoxOf(pages, "Buy cheap pills").isChecked());
    }

    /** A post behind a content warning shows the warning alone until its button opens the text. */
    @Test
    public void warnedPostOpensOnItsButton() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        // spoiler_text gives the post the content warning "Spam", which the screen shows in place
        // of the text.
        request(server, bob, "POST", "/api/v1/statuses", "status=Buy+cheap+pills&spoiler_text=Spam");
        StandInLogin.login(server, "alice");
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class,
                FutureResults.reportIntent(RuntimeEnvironment.getApplication(), bob.accountId, "bob", null)).setup().get();
        View pages = screen.getWindow().getDecorView();
        waitFor(pages, () -> find(pages, "Spam") != null);
        // find ignores visibility, so a null here means no text view holds the post's text at all
        // while the warning is closed.
        assertTrue(find(pages, "Buy cheap pills") == null);
        find(pages, "Show more").performClick();
        // After the tap the text is shown and the button's label has turned to Show less.
        assertTrue(find(pages, "Buy cheap pills").isShown() && find(pages, "Show less") != null);
    }

    @Test
    public void upOnStatusesPageClosesReport() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class,
                FutureResults.reportIntent(RuntimeEnvironment.getApplication(), bob.accountId, "bob", null)).setup().get();
        // Up sends BACK, which ReportActivitySuspend's collector hands to ReportEventHandler: on the first page it closes.
        screen.onSupportNavigateUp();
        // Finishing happens asynchronously through the event handler, so the test polls
        // isFinishing instead of asserting at once.
        waitFor(screen.getWindow().getDecorView(), screen::isFinishing);
    }

    @Test
    public void failedStatusesLoadOffersRetry() throws Exception {
        StandInLogin.login(server, "bob");
        // An account id the server does not know makes the statuses request fail.
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class,
                FutureResults.reportIntent(RuntimeEnvironment.getApplication(), "no-such-account", "ghost", null)).setup().get();
        // The stand-in answers 404 for the statuses of an unknown account: the page's load states show the error bar.
        View pages = screen.getWindow().getDecorView();
        waitFor(pages, () -> find(pages, "Retry") != null);
    }

    /** A send the server refuses leaves the comment page usable and tells the error. */
    @Test
    public void failedSendShowsError() throws Exception {
        StandInLogin.login(server, "bob");
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class,
                FutureResults.reportIntent(RuntimeEnvironment.getApplication(), "no-such-account", "ghost", null)).setup().get();
        View pages = screen.getWindow().getDecorView();
        // Jumps straight to the comment page without going through Continue, so no post is picked.
        screen.getBinding().pager.setCurrentItem(1, false);
        waitFor(pages, () -> pages.findViewById(R.id.commentEdit) != null);
        ((TextView) pages.findViewById(R.id.commentEdit)).setText("Spam");
        pages.findViewById(R.id.buttonReport).performClick();
        // The stand-in answers 404 for an unknown account: the error shows and Send can be pressed again.
        waitFor(pages, () -> find(pages, "An error occurred.") != null && pages.findViewById(R.id.buttonReport).isEnabled());
        // The pager stays on the comment page; it does not move on to item 2.
        assertTrue(screen.getBinding().pager.getCurrentItem() == 1);
    }

    /** The check box of the status row whose text is the text. */
    private static CheckBox checkBoxOf(View view, String text) {
        // Two levels above the text view is the row that also holds its selection box.
        return ((View) find(view, text).getParent().getParent()).findViewById(R.id.statusSelection);
    }

    /**
     * Depth-first search in child order for the first TextView whose trimmed text equals the text
     * exactly. Visibility is not checked, so hidden views match too. Returns null when no view
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
