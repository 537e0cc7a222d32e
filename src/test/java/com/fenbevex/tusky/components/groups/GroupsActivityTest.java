/*
 * Drives the groups screens under Robolectric against a local Mastodon-style server, checking both
 * what the screens show and what the server stores. Each test logs in through StandInLogin, reads
 * the active account from the Koin-held AccountManager, and uses the private request helper to
 * seed or read server state over HTTP with that account's bearer token. The first test follows the
 * drawer into GroupsActivity and then GroupActivity, and compares the listed groups with GET
 * /api/v1/groups. The second creates a group through the edit dialog, then checks the server's
 * copy and the GroupActivity that was started.
 */
package com.fenbevex.tusky.components.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.Account3;
import unnamed.AccountManager;
import unnamed.GroupEditDialogFragment;

/**
 * On a server that offers groups (a Pleroma 2.7 one), the drawer's groups entry lists the groups the
 * server gives the account (those it joined), and a tap on one opens its group screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsActivityTest {
    /**
     * A new server is started for each test in setUp and stopped in tearDown.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Registers the androidx startup provider under the app's authority, so its initializers
        // run in the test application before any screen is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0, "pleroma");
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so the server is always stopped.
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void drawerGroupsListsTheJoinedGroupAndOpensIt() throws Exception {
        // news logs in first only so the test can learn its account id; the second login makes
        // alice the active account, which every later activeAccount read returns.
        StandInLogin.login(server, "news");
        String newsId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accountId;
        Intent mainIntent = StandInLogin.login(server, "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // Alice follows news on the server; the assertion below expects the groups endpoint to
        // report exactly newsId as her one group.
        request(alice.accessToken, "POST", "/api/v1/accounts/" + newsId + "/follow");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The drawer fills in asynchronously, so this waits until its adapter holds the item with
        // identifier 21; getPosition gives a negative value until then.
        waitFor(() -> main.binding.mainDrawer.getAdapter().getPosition(21L) >= 0);
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        // A RecyclerView binds no rows until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null and the click throws.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(21L)).itemView.performClick();
        // The drawer click only records the start intent on the shadow, so the next screen has to
        // be built from that intent by hand.
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        List<String> stored = new ArrayList<>();
        // The screen is compared with the server's own record of alice's groups rather than with a
        // hard-coded expectation.
        for (JsonElement a : JsonParser.parseString(request(alice.accessToken, "GET", "/api/v1/groups")).getAsJsonArray()) {
            stored.add(a.getAsJsonObject().get("id").getAsString());
        }
        assertEquals(List.of(newsId), stored);
        // The adapter loads asynchronously; waiting until its count matches the server keeps the
        // item-0 check from racing that load.
        waitFor(() -> groups.adapter.getItemCount() == stored.size());
        assertEquals(stored.get(0), ((Account3) groups.adapter.getItem(0)).getId());

        RecyclerView list = groups.getBinding().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(groups).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), opened.getComponent().getClassName());
        // The group id reaches GroupActivity in the groupId extra; here it equals the followed
        // account's id, newsId.
        assertEquals(newsId, opened.getStringExtra("groupId"));
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, opened).setup().get();
        TextView name = group.findViewById(R.id.groupDisplayName);
        // GroupActivity loads the group itself, so the display name reads news only after that
        // load finishes.
        waitFor(() -> name.getText().toString().equals("news"));
    }

    @Test
    public void createButtonMakesTheGroupAndOpensIt() throws Exception {
        StandInLogin.login(server, "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // Built without an intent, so this test does not pass through the drawer.
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();

        waitFor(() -> groups.getBinding().createButton.getVisibility() == View.VISIBLE);
        groups.getBinding().createButton.performClick();
        // The dialog attaches under the tag GroupDialogFragment only after the main looper runs,
        // so the test waits for it before casting.
        waitFor(() -> groups.getSupportFragmentManager().findFragmentByTag("GroupDialogFragment") != null);
        GroupEditDialogFragment dialog = (GroupEditDialogFragment) groups.getSupportFragmentManager().findFragmentByTag("GroupDialogFragment");
        Button save = ((AlertDialog) dialog.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        // With no title the positive button starts disabled; setting the title text below is what
        // enables it before the click.
        assertFalse(save.isEnabled());
        dialog.binding.titleInput.setText("Book club");
        dialog.binding.descriptionInput.setText("We read");
        save.performClick();

        // A queued start request means saving has finished, so the server is read only after that.
        waitFor(() -> shadowOf(groups).peekNextStartedActivity() != null);
        // Takes element 0 on the premise that alice has exactly this one group on the new server.
        JsonObject made = JsonParser.parseString(request(alice.accessToken, "GET", "/api/v1/groups")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Book club", made.get("display_name").getAsString());
        Intent opened = shadowOf(groups).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(made.get("id").getAsString(), opened.getStringExtra("groupId"));
        // The dialog must detach once the save succeeds; the wait fails the test if it stays
        // attached.
        waitFor(() -> !dialog.isAdded());
    }

    /**
     * Sends a bodiless request with the given token over plain HTTP and returns the body decoded
     * as UTF-8; an error status of 400 or above makes getInputStream throw, which fails the test.
     */
    private String request(String token, String method, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return body;
    }
}
