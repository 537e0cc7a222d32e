package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.drag;
import static com.fenbevex.tusky.Screens.touch;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;

import unnamed.AccountFragment;
import unnamed.AccountManager;
import unnamed.FailureReason;
import unnamed.Draft;
import unnamed.MediaFragment;
import unnamed.StatusListFragment;

/**
 * The profile's media page shows the account's posted image, and a tap on it opens the media viewer (a long
 * press, the post); a refresh that fails shows the stored-content banner over the stored tile. Each tab, tapped in
 * any order, shows its rows; a touch on a post's text on Posts opens the post's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMediaTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void mediaPageShowsPostedImageAndOpensViewer() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        unnamed.Account bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        post(bob.accessToken, "status=Just+words");
        String mediaId = post(bob.accessToken, "/api/v1/media", "description=A+cat");
        post(bob.accessToken, "status=My+cat&media_ids[]=" + mediaId);
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");

        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bob.accountId)).setup().get();
        View root = screen.getWindow().getDecorView();
        AccountFragment pane = (AccountFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((ViewPager2) root.findViewById(R.id.accountFragmentViewPager)).setCurrentItem(3, false);
        MediaFragment[] pages = new MediaFragment[1];
        waitFor(root, () -> (pages[0] = (MediaFragment) pane.getChildFragmentManager().findFragmentByTag("f3")) != null
                && pages[0].adapter.getItemCount() == 1);
        MediaFragment page = pages[0];
        // The pager's page shows the grid's tile.
        RecyclerView grid = page.getBinding().recyclerView;
        waitFor(root, () -> grid.getChildCount() == 1);

        grid.getChildAt(0).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewMediaActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<Draft> shown = viewer.getParcelableArrayListExtra("attachments");
        assertEquals(1, shown.size());
        assertEquals(mediaId, shown.get(0).attachment.getId());
        assertEquals("A cat", shown.get(0).attachment.getDescription());
        // A long press opens the tile's post.
        grid.getChildAt(0).performLongClick();
        assertEquals(ViewThreadActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        server.setDown(true);
        page.refresh();
        StoredContentBanner banner = page.getBinding().stateBanner;
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, banner.getVisibility());
        String shownText = ((TextView) banner.findViewById(R.id.storedContentMessage)).getText().toString();
        // The stand-in's 503 is the load's BAD_GATEWAY, which the banner says as the server being unavailable.
        assertEquals(FailureReason.BAD_GATEWAY, banner.getState().reason);
        assertTrue(shownText, shownText.startsWith(screen.getString(R.string.stored_content_unavailable, page.getViewModel().accountName)));
    }

    /**
     * Each of the four tabs, tapped with a finger in turn and again, shows its rows, the screen laid out by its own
     * frames: a page whose rows came while it was the pager's off-screen neighbour lays them out once shown.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void tabsTappedShowTheirRows() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        unnamed.Account bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        String pinned = post(bob.accessToken, "status=Just+words");
        post(bob.accessToken, "/api/v1/statuses/" + pinned + "/pin", "");
        String mediaId = post(bob.accessToken, "/api/v1/media", "description=A+cat");
        String cat = post(bob.accessToken, "status=My+cat&media_ids[]=" + mediaId);
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");

        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bob.accountId)).setup().get();
        View root = screen.getWindow().getDecorView();
        AccountFragment pane = (AccountFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Posts and With replies list both posts, Pinned the pinned one, Media the cat's tile.
        int[] rows = {2, 2, 1, 1};
        for (int tab : new int[]{0, 1, 2, 0, 3, 0, 2, 1, 3, 2}) {
            tap(root, tab);
            waitFor(() -> {
                androidx.fragment.app.Fragment page = pane.getChildFragmentManager().findFragmentByTag("f" + tab);
                RecyclerView list = page instanceof StatusListFragment ? ((StatusListFragment) page).getRecyclerView()
                        : page instanceof MediaFragment && page.getView() != null ? ((MediaFragment) page).getBinding().recyclerView : null;
                return list != null && list.isAttachedToWindow() && list.getChildCount() == rows[tab];
            });
        }
        // On Posts, the list dragged up under the tab strip, a touch on each post's text opens that post's thread.
        tap(root, 0);
        ViewPager2 pager = root.findViewById(R.id.accountFragmentViewPager);
        RecyclerView[] list = new RecyclerView[1];
        waitFor(root, () -> pane.getChildFragmentManager().findFragmentByTag("f0") instanceof StatusListFragment
                && (list[0] = ((StatusListFragment) pane.getChildFragmentManager().findFragmentByTag("f0")).getRecyclerView()) != null
                && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE && list[0].isAttachedToWindow() && list[0].getChildCount() == 2);
        RecyclerView posts = list[0];
        drag(root, posts, -1500);
        waitFor(root, () -> {
            int[] at = new int[2];
            posts.getChildAt(1).getLocationInWindow(at);
            return at[1] + posts.getChildAt(1).getHeight() <= root.getHeight();
        });
        for (String[] each : new String[][]{{"My cat", cat}, {"Just words", pinned}}) {
            touch(root, Screens.findText(posts, each[0]), 2);
            Intent[] thread = new Intent[1];
            waitFor(root, () -> (thread[0] = shadowOf(screen).getNextStartedActivity()) != null);
            assertEquals(ViewThreadActivity.class.getName(), thread[0].getComponent().getClassName());
            assertEquals(each[1], thread[0].getStringExtra("id"));
        }
    }

    /** A finger's tap on the profile's tab at the index: down and up at its middle, dispatched to the window. */
    private static void tap(View root, int index) {
        View tab = ((TabLayout) root.findViewById(R.id.accountTabLayout)).getTabAt(index).view;
        int[] at = new int[2];
        tab.getLocationInWindow(at);
        float x = at[0] + tab.getWidth() / 2f;
        float y = at[1] + tab.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String post(String token, String form) throws Exception {
        return post(token, "/api/v1/statuses", form);
    }

    /** Posts the form as the token's account; the new item's id. */
    private String post(String token, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("id").getAsString();
    }
}
