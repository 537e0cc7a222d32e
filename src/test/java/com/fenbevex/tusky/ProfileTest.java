package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.drag;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.view.StoredContentBanner;

import unnamed.AccountFragment;
import unnamed.AccountManager;
import unnamed.FailureReason;
import unnamed.ComposeDraft;
import unnamed.RelationshipViewModel;
import unnamed.StatusListFragment;
import unnamed.StatusViewData;

/**
 * Another account's profile shows its handle from the stand-in, its follow button follows it, its
 * menu blocks it, and its private note is saved on the server; its posts pages list its statuses in the window. A remote
 * account's menu hides its domain.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // The manifest's androidx.startup initializers (EmojiCompat for the profile's texts), which
        // the system runs at process start and Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void profileShowsAccountAndFollows() throws Exception {
        StandInLogin.login(server, "bob");
        String bobId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accountId;
        StandInLogin.login(server, "alice");

        Activity screen = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bobId)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> shows(root, "@bob"));
        waitFor(root, () -> shows(root, "Follow"));
        // The header is a third of its width tall.
        View header = root.findViewById(R.id.accountHeaderImageView);
        assertTrue(header.getWidth() > 0 && header.getLayoutParams().height == header.getWidth() / 3);
        root.findViewById(R.id.accountFollowButton).performClick();
        waitFor(root, () -> shows(root, "Unfollow"));
        // The changed relationship loads the account again, which now counts alice as a follower.
        RelationshipViewModel followed = ((AccountFragment) ((AccountActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getAccountViewModel();
        waitFor(() -> followed.accountEvents.getReplayCache().get(0).getFollowersCount() == 1);
        // The account's menu button opens the menu, whose mention button writes to the account.
        root.findViewById(R.id.accountFloatingActionButton).performClick();
        View mention = root.findViewById(R.id.accountFloatingActionButtonMention);
        assertTrue(mention.getVisibility() == View.VISIBLE);
        mention.performClick();
        Intent compose = shadowOf(screen).getNextStartedActivity();
        assertTrue(compose.getComponent().getClassName().equals(ComposeActivity.class.getName()));
        assertTrue(((ComposeDraft) compose.getParcelableExtra("COMPOSE_OPTIONS")).mentionedUsernames.contains("bob"));

        // The pane's account menu blocks the account once the dialog is confirmed.
        ((Toolbar) root.findViewById(R.id.accountToolbar)).getMenu().performIdentifierAction(R.id.action_block, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RelationshipViewModel viewModel = ((AccountFragment) ((AccountActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getAccountViewModel();
        waitFor(() -> viewModel.relationshipState.getValue().isBlocking());
    }

    @Test
    public void privateNoteIsSaved() throws Exception {
        StandInLogin.login(server, "bob");
        String bobId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accountId;
        StandInLogin.login(server, "alice");

        Activity screen = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bobId)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> shows(root, "@bob"));
        // The note editor saves typing only once the stored note has loaded with the relationship.
        RelationshipViewModel viewModel = ((AccountFragment) ((AccountActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getAccountViewModel();
        waitFor(() -> viewModel.relationshipLabelState.getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextInputLayout) root.findViewById(R.id.accountNoteTextInputLayout)).getEditText().setText("Met at the meetup");
        View saved = root.findViewById(R.id.saveNoteInfo);
        // The save waits for a pause in the typing, so the main looper's clock is moved on.
        long end = System.currentTimeMillis() + 20_000;
        while (saved.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(saved.getVisibility() == View.VISIBLE);

        // A profile opened afresh shows the note the server stored.
        View again = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bobId)).setup().get().getWindow().getDecorView();
        waitFor(again, () -> shows(again, "Met at the meetup"));
    }

    /** On a small phone (360x640 dp) the header scrolls away as the posts list is dragged up and comes back when it is dragged down. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void postsPagesListTheAccountsStatuses() throws Exception {
        unnamed.Account bob = StandInLogin.loginAs(server, "bob");
        String first = post(bob.accessToken, "status=First+post");
        post(bob.accessToken, "status=A+reply&in_reply_to_id=" + first);
        post(bob.accessToken, "status=Second+post");
        StandInLogin.login(server, "alice");
        String alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;

        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bob.accountId)).setup().get();
        View root = screen.getWindow().getDecorView();
        AccountFragment pane = (AccountFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        String statuses = "/api/v1/accounts/" + bob.accountId + "/statuses";
        assertEquals(ids(get(alice, statuses + "?exclude_replies=true")), pageIds(root, pane, 0, 2));
        // The page's list has room below the header and the tab strip: its first row lies whole inside the window.
        RecyclerView list = ((StatusListFragment) pane.getChildFragmentManager().findFragmentByTag("f0")).getRecyclerView();
        int[] at = new int[2];
        if (list.getChildCount() > 0) list.getChildAt(0).getLocationInWindow(at);
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 0 && at[1] + list.getChildAt(0).getHeight() <= root.getHeight());
        // The counts read with their labels, and a touch on the followers count opens that list.
        assertTrue(shows(root.findViewById(R.id.accountStatuses), "Posts") && shows(root.findViewById(R.id.accountFollowers), "Followers"));
        drag(root, root.findViewById(R.id.accountFollowers), 0);
        Intent[] followers = new Intent[1];
        waitFor(root, () -> (followers[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(AccountListActivity.class.getName(), followers[0].getComponent().getClassName());
        // A drag up on the list moves the header away: the tab strip stays whole at the pane's top, and so does the first row below it.
        View tabs = root.findViewById(R.id.accountTabLayout);
        View pane2 = root.findViewById(R.id.accountCoordinatorLayout);
        int[] top = new int[2];
        pane2.getLocationInWindow(top);
        drag(root, list, -1500);
        waitFor(root, () -> {
            int[] tab = new int[2];
            int[] row = new int[2];
            tabs.getLocationInWindow(tab);
            list.getChildAt(0).getLocationInWindow(row);
            return tab[1] == top[1] && row[1] >= tab[1] + tabs.getHeight() && row[1] + list.getChildAt(0).getHeight() <= root.getHeight();
        });
        // A drag down at the list's top brings the header back.
        drag(root, list, 1500);
        waitFor(root, () -> root.findViewById(R.id.accountAppBarLayout).getTop() == 0);
        ((ViewPager2) root.findViewById(R.id.accountFragmentViewPager)).setCurrentItem(1, false);
        assertEquals(ids(get(alice, statuses)), pageIds(root, pane, 1, 3));
        // The pane's refresh reloads its pages.
        post(bob.accessToken, "status=Third+post");
        pane.onRefreshRequested();
        assertEquals(ids(get(alice, statuses)), pageIds(root, pane, 1, 4));
    }

    /** While its server fails the account shown stays under the stored-content banner; once the server answers again it loads again. */
    @Test
    public void accountStaysUnderTheBannerWhileItsServerFails() throws Exception {
        unnamed.Account bob = StandInLogin.loginAs(server, "bob");
        StandInLogin.login(server, "alice");
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bob.accountId)).setup().get();
        View root = screen.getWindow().getDecorView();
        AccountFragment pane = (AccountFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(root, () -> shows(root, "@bob"));
        StoredContentBanner banner = root.findViewById(R.id.storedContentBanner);
        assertEquals(View.GONE, banner.getVisibility());

        server.setDown(true);
        pane.onRefreshRequested();
        waitFor(root, () -> banner.getVisibility() == View.VISIBLE);
        assertEquals(FailureReason.BAD_GATEWAY, banner.getState().reason);
        assertTrue(shows(root, "@bob"));

        // A page's load is the first request the server answers again (the refresh's other calls ended while it was
        // down); the account then loads with its new post.
        Snackbars.settle();
        server.setDown(false);
        post(bob.accessToken, "status=Back+again");
        pane.adapter.refreshContent();
        waitFor(root, () -> banner.getVisibility() == View.GONE
                && pane.getAccountViewModel().accountEvents.getReplayCache().get(0).getStatusesCount() == 1);
    }

    @Test
    public void hidingARemoteAccountsDomainHidesIt() throws Exception {
        server.addRemoteAccount("dan@far.example");
        String alice = StandInLogin.loginAs(server, "alice").accessToken;
        String dan = JsonParser.parseString(get(alice, "/api/v2/search?q=dan%40far.example")).getAsJsonObject()
                .getAsJsonArray("accounts").get(0).getAsJsonObject().get("id").getAsString();

        Activity screen = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), dan)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> shows(root, "@dan@far.example"));
        ((Toolbar) root.findViewById(R.id.accountToolbar)).getMenu().performIdentifierAction(R.id.action_mute_domain, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(Screens.checked(() -> server.hiddenDomainsOf("alice").contains("far.example")));
    }

    /** The status ids the pager's page shows once it lists the count of rows (the pager tags its pages "f" + position). */
    private static List<String> pageIds(View root, AccountFragment pane, int position, int count) throws InterruptedException {
        StatusListFragment[] page = new StatusListFragment[1];
        waitFor(root, () -> (page[0] = (StatusListFragment) pane.getChildFragmentManager().findFragmentByTag("f" + position)) != null
                && page[0].getRows().size() == count);
        List<String> shown = new ArrayList<>();
        for (StatusViewData row : page[0].getRows()) shown.add(row.status.getId());
        return shown;
    }

    private static List<String> ids(String json) {
        List<String> ids = new ArrayList<>();
        for (JsonElement s : JsonParser.parseString(json).getAsJsonArray()) ids.add(s.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    /** Posts the form as the token's account; the new status' id. */
    private String post(String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("id").getAsString();
    }

    private String get(String token, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
