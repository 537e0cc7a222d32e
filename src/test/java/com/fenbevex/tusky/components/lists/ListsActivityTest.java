/*
 * Exercises the lists screen against a local server. Each test reaches ListsActivity through
 * openFromDrawer, which logs alice in and clicks the drawer item with identifier 5. Dialogs and
 * row popup menus are driven directly through Robolectric shadows, and the main looper is idled
 * after each click so fragments and dialogs attach. The server's copy is read back through request
 * or Screens.request. Popup items are picked by index: 0 renames, 1 deletes, 2 opens the list's
 * timeline and 3 opens its members screen, as each test's assertions require.
 */
package com.fenbevex.tusky.components.lists;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StatusListActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.AccountsInListFragment;
import unnamed.CreateListDialogFragment;

/**
 * The drawer's lists entry opens the lists screen; a list made there through the name dialog is
 * stored on the server and listed, and a row's menu renames and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsActivityTest {
    /**
     * A new server is started for each test in setUp and stopped in tearDown.
     */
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
    public void listCreatedOnTheScreenIsStoredAndListed() throws Exception {
        ListsActivity lists = openFromDrawer();
        RecyclerView rows = lists.findViewById(R.id.recyclerView);
        // The progress bar disappears when the first load ends; only then does an item count of 0
        // mean the server has no lists, rather than that a load is still running.
        waitFor(() -> lists.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, rows.getAdapter().getItemCount());

        lists.findViewById(R.id.addButton).performClick();
        // Idling the main looper runs the pending fragment transaction, so the dialog fragment
        // exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes fragment 0 on the premise that the create dialog is the only fragment attached so
        // far.
        CreateListDialogFragment dialog = (CreateListDialogFragment) lists.getSupportFragmentManager().getFragments().get(0);
        View create = ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // A blank name cannot be saved; typing one enables the button (SwitchingTextWatcher kind 3).
        assertFalse(create.isEnabled());
        dialog.listNameInput.setText("Friends");
        assertTrue(create.isEnabled());
        create.performClick();

        // Creating is asynchronous, so the test waits for the new row before reading its text.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Friends", rowText(rows, 0));
        // The raw JSON from the server must contain the title, which proves the list was stored
        // and not only shown.
        assertTrue(request(lists, "/api/v1/lists").contains("\"title\":\"Friends\""));
    }

    @Test
    public void rowMenuRenamesAndDeletesTheList() throws Exception {
        ListsActivity lists = openFromDrawer();
        RecyclerView rows = lists.findViewById(R.id.recyclerView);
        waitFor(() -> lists.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Opens the create dialog directly, skipping the add button that the test above already
        // covers.
        lists.showCreateListDialog(null);
        shadowOf(Looper.getMainLooper()).idle();
        CreateListDialogFragment create = (CreateListDialogFragment) lists.getSupportFragmentManager().getFragments().get(0);
        create.listNameInput.setText("Work");
        ((AlertDialog) create.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // Rename: the dialog opens with the list's name and answers with its id.
        clickRow(rows);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The earlier create fragment may still be registered, so the loop keeps the
        // CreateListDialogFragment that is not that one; if several match, the last one wins.
        CreateListDialogFragment rename = null;
        for (Object f : lists.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateListDialogFragment && f != create) rename = (CreateListDialogFragment) f;
        }
        assertEquals("Work", rename.listNameInput.getText().toString());
        rename.listNameInput.setText("Office");
        ((AlertDialog) rename.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Office".equals(rowText(rows, 0)));
        String stored = request(lists, "/api/v1/lists");
        // The old title must be gone entirely, which shows the rename replaced the list rather
        // than adding a second one.
        assertTrue(stored.contains("\"title\":\"Office\"") && !stored.contains("Work"));

        // Delete, once confirmed.
        clickRow(rows);
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // The helper trims the body, so an empty JSON array compares equal to [] when no lists
        // remain on the server.
        assertEquals("[]", request(lists, "/api/v1/lists"));
        // With no rows left, the screen must show its message view instead.
        assertEquals(View.VISIBLE, lists.findViewById(R.id.messageView).getVisibility());
    }

    @Test
    public void rowMenuOpensTheListsTimeline() throws Exception {
        // bob logs in and posts first; openFromDrawer then logs alice in, making her the active
        // account read on the next line.
        Account bob = StandInLogin.loginAs(server, "bob");
        Screens.request(server, bob, "POST", "/api/v1/statuses", "status=from+bob");
        ListsActivity lists = openFromDrawer();
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        Screens.request(server, alice, "POST", "/api/v1/statuses", "status=from+alice");
        Screens.request(server, alice, "POST", "/api/v1/accounts/" + bob.accountId + "/follow", "");
        // Screens.idOf takes the new list's id from the creation response. bob is added with the
        // form key account_ids[], written percent-encoded as account_ids%5B%5D.
        String list = Screens.idOf(Screens.request(server, alice, "POST", "/api/v1/lists", "title=Friends"));
        Screens.request(server, alice, "POST", "/api/v1/lists/" + list + "/accounts", "account_ids%5B%5D=" + bob.accountId);
        // The list and its member were created behind the screen's back, so load is called to
        // refetch them.
        lists.load();
        RecyclerView rows = lists.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        clickRow(rows);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(2));
        Intent timeline = shadowOf(lists).getNextStartedActivity();
        View shown = Robolectric.buildActivity(StatusListActivity.class, timeline).setup().get().getWindow().getDecorView();
        // Waits for bob's post to appear and only then checks that alice's post is absent, so the
        // list timeline shows only its members' posts.
        assertTrue(Screens.await(shown, "from bob") != null && Screens.findText(shown, "from alice") == null);
    }

    @Test
    public void rowMenuAddsAFollowedAccountToTheList() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        ListsActivity lists = openFromDrawer();
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // alice follows bob first, because the members search must offer him with an add button.
        Screens.request(server, alice, "POST", "/api/v1/accounts/" + bob.accountId + "/follow", "");
        String list = Screens.idOf(Screens.request(server, alice, "POST", "/api/v1/lists", "title=Friends"));
        lists.load();
        RecyclerView rows = lists.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // Edit list opens the members screen; a search lists bob with an add button.
        clickRow(rows);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(3));
        shadowOf(Looper.getMainLooper()).idle();
        AccountsInListFragment members = null;
        for (Object f : lists.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountsInListFragment) members = (AccountsInListFragment) f;
        }
        // Passing true submits the query, so the search runs at once.
        members.getBinding().searchView.setQuery("bob", true);
        RecyclerView results = members.getBinding().searchResultsRecycler;
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        clickRow(results);
        // As a user looks, the tap waits for the row's button to offer the add.
        String add = lists.getString(R.string.action_add_to_list);
        // The rejectButton view also serves as the add button; its content description changes to
        // the action_add_to_list text once it offers adding.
        waitFor(results, () -> results.findViewHolderForAdapterPosition(0) != null
                && add.equals(String.valueOf(results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rejectButton).getContentDescription())));
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rejectButton).performClick();

        // The server's list holds him, and the members show him once the search is cleared.
        waitFor(Screens.checked(() -> Screens.request(server, alice, "GET", "/api/v1/lists/" + list + "/accounts", null).contains("\"id\":\"" + bob.accountId + "\"")));
        // Clearing the query without submitting switches the fragment from search results back to
        // its member list.
        members.getBinding().searchView.setQuery("", false);
        // members is reassigned in the loop above, so it is not effectively final; this copy lets
        // the lambda below use it.
        AccountsInListFragment shown = members;
        // One item in headerAdapter and a visible accounts list mean bob now shows as a member.
        waitFor(() -> shown.headerAdapter.getItemCount() == 1 && shown.getBinding().accountsRecycler.getVisibility() == View.VISIBLE);
    }

    /**
     * Logs alice in, builds MainActivity, and clicks the drawer item with identifier 5 after
     * laying out the drawer. It asserts that the recorded start intent targets ListsActivity, then
     * builds that screen from it, so every test begins with alice active.
     */
    private ListsActivity openFromDrawer() throws Exception {
        Intent mainIntent = StandInLogin.login(server, "alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(5L)).itemView.performClick();
        Intent listsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ListsActivity.class.getName(), listsIntent.getComponent().getClassName());
        return Robolectric.buildActivity(ListsActivity.class, listsIntent).setup().get();
    }

    /**
     * Clicks position 0 only. Measuring and laying out first makes sure that row has a holder;
     * without it the lookup returns null and the click throws.
     */
    private static void clickRow(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /**
     * Returns null instead of throwing when the row has no bound holder, so a wait on this value
     * keeps polling until the row appears.
     */
    private static String rowText(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.textView)).getText().toString();
    }

    /**
     * Sends a GET with the active account's token, not the activity's, and returns the body
     * trimmed of surrounding whitespace; an error status makes getInputStream throw and fails the
     * test.
     */
    private String request(ListsActivity activity, String path) throws Exception {
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    }
}
