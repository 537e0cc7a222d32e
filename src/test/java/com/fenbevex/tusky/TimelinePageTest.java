/*
 * Drives the home screen of MainActivity under Robolectric against a local Mastodon-like server
 * that is started before each test and stopped after it. Each test signs alice in, posts statuses
 * through the server's API as her, builds the main activity, and then polls its decor view until
 * the expected texts appear. The helper open sets the screen and root fields that the tests and
 * pollRow read, so it must run before either of them. send goes through the account AccountManager
 * marks active, so it needs a login first. The filter test also drives FiltersActivity and its two
 * dialogs.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.findText;
import static com.fenbevex.tusky.Screens.shows;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;

/** The home timeline page: a pull and a toolbar tap reload it, its polls take votes, and an edited filter reaches it. */
@RunWith(RobolectricTestRunner.class)
public class TimelinePageTest {
    /**
     * A new server for each test, so posts and filters from one test never reach another.
     */
    private MastodonStandIn server;
    /**
     * Set by open or by the filter test; root is the decor view that await, shows and waitFor
     * search.
     */
    private MainActivity screen;
    private View root;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server bind any free port.
        server = MastodonStandIn.start(0);
        // Sets up the androidx startup provider so its initializers have run before any activity
        // is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, since JUnit always calls @After methods.
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void aPullAndAToolbarTapShowNewPosts() throws Exception {
        // Posts are form bodies where '+' encodes a space, so this status reads "first post".
        open("status=first+post");
        assertNotNull(await(root, "first post"));
        send("POST", "/api/v1/statuses", "status=pulled+post");
        // Climbs three parents from the first post's text view to reach the SwipeRefreshLayout
        // around the list; a change in the row or list nesting breaks this cast.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((View) findText(root, "first post").getParent()).getParent().getParent();
        // The refresh listener sits in a private field, so it is read by reflection and called
        // directly, doing what a finished pull does without any touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(root, () -> shows(root, "pulled post"));
        // Waits for the refresh spinner to stop, so the toolbar reload below starts only after the
        // pull's reload has finished.
        waitFor(root, () -> !swipe.isRefreshing());

        send("POST", "/api/v1/statuses", "status=tapped+post");
        // The toolbar tap is the second reload path, and the post sent just before it must appear.
        screen.findViewById(R.id.toolbar).performClick();
        waitFor(root, () -> shows(root, "tapped post"));
    }

    /** On the Local tab, a screenful of posts long, a toolbar tap's reload brings the post made since the tab opened at the top, on screen. */
    @Test
    public void aToolbarTapOnTheLocalTabShowsTheNewPostOnScreen() throws Exception {
        // Twelve posts, "post 0" to "post 11", make the list a screenful long.
        open(java.util.stream.IntStream.range(0, 12).mapToObj(i -> "status=post+" + i).toArray(String[]::new));
        // Page 2 is the Local tab; false switches to it without the smooth scroll.
        screen.binding.viewPager.setCurrentItem(2, false);
        // The pager's first child is the RecyclerView whose view holders are the tab pages.
        RecyclerView pages = (RecyclerView) screen.binding.viewPager.getChildAt(0);
        // Waits until the Local page is bound and shows "post 11", the last one posted.
        waitFor(root, () -> pages.findViewHolderForAdapterPosition(2) != null && shows(pages.findViewHolderForAdapterPosition(2).itemView, "post 11"));
        // The page view is kept so the check below looks only inside the Local tab and not at the
        // home tab, which is also in the tree.
        View local = pages.findViewHolderForAdapterPosition(2).itemView;
        send("POST", "/api/v1/statuses", "status=tapped+post");
        screen.findViewById(R.id.toolbar).performClick();
        waitFor(root, () -> shows(local, "tapped post"));
    }

    @Test
    public void pollsTakeAVoteAndShowTheCountedResults() throws Exception {
        // The first poll takes one choice; the second, with poll[multiple]=true, takes several.
        // Both expire in 3600 seconds, so they stay open for the whole test.
        open("status=one+pick&poll[options][0]=tea&poll[options][1]=coffee&poll[expires_in]=3600",
                "status=many+picks&poll[options][0]=red&poll[options][1]=blue&poll[options][2]=green&poll[expires_in]=3600&poll[multiple]=true");
        ((RadioButton) await(root, "coffee")).performClick();
        // pollRow finds the row from the status text; its vote button sends the checked option.
        pollRow("one pick").findViewById(R.id.status_poll_button).performClick();
        // Confirms the vote on the server: the home timeline JSON must count one vote from one
        // voter.
        waitFor(root, checked(() -> send("GET", "/api/v1/timelines/home", null).contains("\"votes_count\":1,\"voters_count\":1")));
        // One vote out of one gives 100% for coffee and 0% for tea.
        waitFor(root, () -> shows(root, "100% coffee") && shows(root, "0% tea"));

        ((CheckBox) await(root, "red")).performClick();
        ((CheckBox) findText(root, "green")).performClick();
        pollRow("many picks").findViewById(R.id.status_poll_button).performClick();
        // own_votes lists the picked option indexes, 0 for red and 2 for green.
        waitFor(root, checked(() -> send("GET", "/api/v1/timelines/home", null).contains("\"own_votes\":[0,2]")));
        // Both picks came from the one voter, so red and green each show 1/1 = 100% while blue
        // shows 0%, even though the poll counts two votes.
        waitFor(root, () -> shows(root, "100% red") && shows(root, "0% blue") && shows(root, "100% green"));
        // Once the vote is in, the vote button is hidden.
        assertEquals(View.GONE, pollRow("many picks").findViewById(R.id.status_poll_button).getVisibility());
    }

    @Test
    public void anEditedFilterReachesTheTimeline() throws Exception {
        // Logs in without open because the filter must exist before the main screen first loads.
        Intent main = StandInLogin.login(server, "alice");
        // A filter on the whole word "twist" in the home context; %5B%5D is the URL-encoded "[]"
        // of the context array.
        send("POST", "/api/v1/filters", "phrase=twist&context%5B%5D=home&whole_word=true");
        send("POST", "/api/v1/statuses", "status=a+twist+in+the+tale");
        send("POST", "/api/v1/statuses", "status=a+happy+ending");
        screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        root = screen.getWindow().getDecorView();
        // The matching post shows only as a "Filtered: twist" warning, while the other post shows
        // in full.
        waitFor(root, () -> shows(root, "Filtered: twist") && shows(root, "a happy ending"));

        // Opens the filter list for the home context, the one the filter was made in.
        Intent intent = new Intent(screen, FiltersActivity.class).putExtra(FiltersActivity.FILTER_CONTEXT, "home");
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, intent).setup().get();
        RecyclerView rows = filters.findViewById(R.id.recyclerView);
        // Waits until the one filter is listed before tapping its row.
        waitFor(filters, () -> rows.getAdapter().getItemCount() == 1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling the main looper lets the dialog from the row click show before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button of the first dialog opens the editor, which then becomes the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.phraseEditText)).setText("ending");
        // Saves the phrase changed from "twist" to "ending".
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The filter keeps its title: the post with the new keyword is the one warned of.
        waitFor(root, () -> shows(root, "a twist in the tale") && !shows(root, "a happy ending"));
        // A fresh main screen reads the stored posts with the edited filter's results.
        View fresh = Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView();
        // The new activity is built from the same login intent.
        waitFor(fresh, () -> shows(fresh, "a twist in the tale") && shows(fresh, "Filtered: twist") && !shows(fresh, "a happy ending"));
    }

    /** Signs alice in, posts the statuses and opens the main screen. */
    private void open(String... posts) throws Exception {
        // Logs in first, then posts, then builds the activity, so its first load sees every post.
        Intent main = StandInLogin.login(server, "alice");
        for (String post : posts) send("POST", "/api/v1/statuses", post);
        screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        root = screen.getWindow().getDecorView();
    }

    /** The row of the status with this text. */
    private View pollRow(String text) throws Exception {
        // Takes the status text view's parent as the row, where the poll's button is found.
        return (View) await(root, text).getParent();
    }

    /** Sends the request as the signed-in account; the answer's body. */
    private String send(String method, String path, String form) throws Exception {
        // The identity comes from the active account in Koin's AccountManager, so a login must
        // precede any call; the response body comes back as a string.
        return Screens.request(server, KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount, method, path, form);
    }
}
