/*
 * Checks GroupActivity against a local server, where the group is the account news and joining
 * means following it. Tests create accounts, posts, locks and follows directly over HTTP through
 * post, get and OkHttp calls. They open the screen from the group's profile menu or with a groupId
 * extra, and wait for its separately loading parts. They then compare what the screen shows, and
 * what its buttons did, with the server's own answers.
 */
package com.fenbevex.tusky.components.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.StandInLogin;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.GroupEditDialogFragment;
import unnamed.StatusListFragment;
import unnamed.StatusViewData;

/**
 * A group opened from its profile's menu (the group-posts item) shows the group and the
 * posts of its timeline on the server (its own and those addressed to it); joining it makes the
 * active account a member there.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void groupShowsItsPostsAndCanBeJoined() throws Exception {
        // news is the group account; its own post belongs on the group timeline.
        Account news = login("news");
        post(news.accessToken, "Welcome to the group");
        Account alice = login("alice");
        // This post addresses the group while "just my day" does not, so the timeline should hold
        // two rows.
        post(alice.accessToken, "@news hello group");
        post(alice.accessToken, "just my day");

        // Opens the profile of news by its account id.
        AccountActivity profile = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), news.accountId)).setup().get();
        // Runs pending main-thread work before the toolbar's menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) profile.findViewById(R.id.accountToolbar)).getMenu().performIdentifierAction(R.id.action_group_posts, 0);
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), opened.getComponent().getClassName());
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, opened).setup().get();
        StatusListFragment timeline = (StatusListFragment) group.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        TextView membership = group.findViewById(R.id.membershipButton);
        TextView name = group.findViewById(R.id.groupDisplayName);
        // The group, the relationship and the refresh answer each in their own time: the checks wait for all three.
        waitFor(() -> timeline.getRows().size() == 2 && membership.getText().length() > 0 && name.getText().length() > 0
                && !group.getViewModel().getLoading().getValue());

        List<String> shown = new ArrayList<>();
        // Collects the ids of the shown rows in their order.
        for (StatusViewData row : timeline.getRows()) shown.add(row.status.getId());
        List<String> stored = new ArrayList<>();
        for (JsonElement s : JsonParser.parseString(get(alice.accessToken, "/api/v1/timelines/group/" + news.accountId)).getAsJsonArray()) {
            stored.add(s.getAsJsonObject().get("id").getAsString());
        }
        // The screen must show the same ids, in the same order, as the server's group timeline for
        // alice.
        assertEquals(stored, shown);
        assertEquals("news", name.getText().toString());
        // A non-member sees the follow label.
        assertEquals(group.getString(R.string.action_follow), membership.getText().toString());

        // Joining is a follow of the group account, and the server's relationship must then show
        // following true.
        membership.performClick();
        waitFor(() -> membership.getText().toString().equals(group.getString(R.string.action_unfollow)));
        assertTrue(get(alice.accessToken, "/api/v1/accounts/relationships?id[]=" + news.accountId).contains("\"following\":true"));
    }

    /** A private group's join waits as a request; a second tap withdraws the request, not joins again. */
    @Test
    public void aRequestToJoinAPrivateGroupCanBeWithdrawn() throws Exception {
        // The next statement locks news through update_credentials; closing the response releases
        // the connection.
        Account news = login("news");
        new OkHttpClient().newCall(new Request.Builder().url("http://" + server.address() + "/api/v1/accounts/update_credentials")
                .header("Authorization", "Bearer " + news.accessToken).patch(new FormBody.Builder().add("locked", "true").build())
                .build()).execute().close();
        Account alice = login("alice");
        // Opened directly with the groupId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("groupId", news.accountId);
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        TextView membership = group.findViewById(R.id.membershipButton);
        String relationshipPath = "/api/v1/accounts/relationships?id[]=" + news.accountId;

        // The screen's refresh reloads the relationship after its loader has shown it: the tap waits for it, or the
        // refresh's older answer would overwrite the request.
        waitFor(() -> membership.getText().toString().equals(group.getString(R.string.action_follow))
                && !group.getViewModel().getLoading().getValue());
        // With the group locked, the first tap leaves a pending follow request.
        membership.performClick();
        waitFor(() -> membership.getText().toString().equals(group.getString(R.string.state_follow_requested)));
        assertTrue(get(alice.accessToken, relationshipPath).contains("\"requested\":true"));

        // The second tap withdraws the request, leaving the relationship neither requested nor
        // following.
        membership.performClick();
        waitFor(() -> membership.getText().toString().equals(group.getString(R.string.action_follow)));
        String relationship = get(alice.accessToken, relationshipPath);
        assertTrue(relationship.contains("\"requested\":false") && relationship.contains("\"following\":false"));
    }

    /** The header shows the group's followers, and a non-member is told to join before posting. */
    @Test
    public void headerShowsFollowersAndTheJoinHint() throws Exception {
        Account news = login("news");
        login("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("groupId", news.accountId);
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        TextView hint = group.findViewById(R.id.postingHint);
        TextView followers = group.findViewById(R.id.groupFollowerCount);
        // The hint's visibility and the follower count are set only after loading.
        waitFor(() -> hint.getVisibility() == View.VISIBLE && followers.getText().length() > 0);
        assertEquals(group.getString(R.string.group_follow_to_post), hint.getText().toString());
        // The expected text comes from the plural resource for quantity 0 with the argument "0",
        // since news has no followers.
        assertEquals(group.getResources().getQuantityString(R.plurals.group_follower_count, 0, "0"),
                followers.getText().toString());
    }

    /** A member may post (the compose button); its edit-group menu item opens the group dialog, whose save sets the group's description on the server and closes. */
    @Test
    public void editDialogSavesTheGroupDescription() throws Exception {
        Account news = login("news");
        Account alice = login("alice");
        new OkHttpClient().newCall(new Request.Builder().url("http://" + server.address() + "/api/v1/accounts/" + news.accountId + "/follow")
                .header("Authorization", "Bearer " + alice.accessToken).post(new FormBody.Builder().build()).build()).execute().close();
        // alice already follows news over HTTP, so the screen opens for a member.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("groupId", news.accountId);
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) group.findViewById(R.id.groupDisplayName)).getText().toString().equals("news"));

        // The check waits for canEdit to turn true after loading.
        waitFor(() -> group.groupData.canEdit);
        // The compose button posts as the account the screen was opened for, a member.
        assertTrue(group.getActionButton() != null && group.groupData.account.id == alice.id);
        shadowOf(group).clickMenuItem(R.id.action_edit_group);
        // The dialog is a fragment added under the tag GroupDialogFragment, and it appears
        // asynchronously.
        waitFor(() -> group.getSupportFragmentManager().findFragmentByTag("GroupDialogFragment") != null);
        GroupEditDialogFragment dialog = (GroupEditDialogFragment) group.getSupportFragmentManager().findFragmentByTag("GroupDialogFragment");
        // binding is set once the fragment's view exists; before that, descriptionInput cannot be
        // reached.
        waitFor(() -> dialog.binding != null);
        dialog.binding.descriptionInput.setText("Book club news");
        ((AlertDialog) dialog.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The save closes the dialog, after which the server's account data must hold the new
        // description.
        waitFor(() -> !dialog.isAdded());
        assertTrue(get(alice.accessToken, "/api/v1/accounts/" + news.accountId).contains("Book club news"));
    }

    /**
     * Returns the account that loginAs created for username.
     */
    private Account login(String username) throws Exception {
        return StandInLogin.loginAs(server, username);
    }

    /**
     * Posts text as a form-encoded status; reading the response completes the request.
     */
    private void post(String token, String text) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("status=" + URLEncoder.encode(text, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        conn.getInputStream().readAllBytes();
        conn.disconnect();
    }

    /**
     * A GET request with the bearer token that returns the body as UTF-8 text.
     */
    private String get(String token, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return body;
    }
}
