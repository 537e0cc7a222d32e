package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.instancemute.InstanceListActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import social.ree.chudsky.stubs.server.MisskeyStandIn;
import unnamed.Account;
import unnamed.AccountsInListFragment;
import unnamed.CreateListDialogFragment;
import unnamed.ListLoad;

/**
 * A Misskey account's lists (Misskey's user lists, through MultiRoleHolder kind 19) and hidden domains (its
 * muted instances, through RelationshipRepository), as the lists screen and the profile's menu change them.
 */
@RunWith(RobolectricTestRunner.class)
public class MisskeyListsTest {
    /**
     * Started fresh in each setUp; misskey is its Misskey-side view, which holds the lists,
     * members and muted instances that are checked.
     */
    private MastodonStandIn server;
    private MisskeyStandIn misskey;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "misskey");
        misskey = server.misskey();
        // Robolectric does not create content providers unless asked, so the androidx startup
        // provider is set up by hand.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    /** A list is made (not with a blank name), renamed, given two members found among the followed accounts and rid of one on the Misskey server. */
    @Test
    public void listIsMadeRenamedAndGivenMembers() throws Exception {
        // bob's login supplies the accountId used in the follow request and in the member checks;
        // alice logs in last, and her lists are the ones read.
        Account bob = StandInLogin.loginAs(server, "bob");
        Account alice = StandInLogin.loginAs(server, "alice");
        misskey.follow(misskey.user("alice"), misskey.user("bob"));
        misskey.follow(misskey.user("alice"), misskey.user("carol"));
        // Not followed: the members search leaves him out.
        misskey.user("bobby");
        Screens.request(server, alice, "POST", "/api/v1/accounts/" + bob.accountId + "/follow", "");
        ListsActivity lists = Robolectric.buildActivity(ListsActivity.class).setup().get();
        RecyclerView rows = lists.findViewById(R.id.recyclerView);
        // The progress bar disappearing marks the end of the first load.
        waitFor(() -> lists.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        lists.findViewById(R.id.addButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The create dialog is the only fragment at this point.
        CreateListDialogFragment create = (CreateListDialogFragment) lists.getSupportFragmentManager().getFragments().get(0);
        View save = ((AlertDialog) create.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // A name of only spaces must leave the save button disabled.
        create.listNameInput.setText("  ");
        assertFalse(save.isEnabled());
        create.listNameInput.setText("Friends");
        save.performClick();
        waitFor(() -> "Friends".equals(rowText(rows)));
        String listId = (String) misskey.listsOf(misskey.user("alice")).get(0).get("id");

        menu(rows, 0);
        CreateListDialogFragment rename = null;
        // The rename dialog is also a CreateListDialogFragment, so it is told apart from the
        // earlier create dialog by identity.
        for (Object f : lists.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateListDialogFragment && f != create) rename = (CreateListDialogFragment) f;
        }
        rename.listNameInput.setText("Family");
        ((AlertDialog) rename.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Family".equals(rowText(rows)));
        assertEquals("Family", misskey.listsOf(misskey.user("alice")).get(0).get("name"));

        // null: there is no earlier members screen to skip yet.
        AccountsInListFragment members = openMembers(lists, rows, null);
        members.getBinding().searchView.setQuery("bob", true);
        RecyclerView results = members.getBinding().searchResultsRecycler;
        // Exactly one result, bob; bobby matches the query but is not followed.
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        tapButton(results, "bob", R.string.action_add_to_list);
        waitFor(Screens.checked(() -> List.of(bob.accountId).equals(misskey.listMembers(listId))));
        members.getBinding().searchView.setQuery("carol", true);
        tapButton(results, "carol", R.string.action_add_to_list);
        // The members must be bob and then carol, in that order.
        waitFor(Screens.checked(() -> List.of(bob.accountId, misskey.user("carol").get("id")).equals(misskey.listMembers(listId))));
        // Dismissed, yet it may still be listed among the fragments, so the next openMembers is
        // passed this one to skip.
        members.dismiss();

        // Opened again, the members come from the Misskey list; bob's remove button takes him out.
        AccountsInListFragment again = openMembers(lists, rows, members);
        // The header adapter holds the current members, so two means both were read back from the
        // list.
        waitFor(() -> again.headerAdapter.getItemCount() == 2);
        again.getBinding().searchView.setQuery("bob", true);
        RecyclerView found = again.getBinding().searchResultsRecycler;
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        // Bob is already a member, so his button now reads as remove.
        tapButton(found, "bob", R.string.action_remove_from_list);
        waitFor(Screens.checked(() -> List.of(misskey.user("carol").get("id")).equals(misskey.listMembers(listId))));
        waitFor(() -> again.headerAdapter.getItemCount() == 1);
    }

    /** The members screen's refreshes end without the error banner, through an add and a reopening; with the server gone it shows. */
    @Test
    public void membersBannerShowsOnlyAFailedRefresh() throws Exception {
        StandInLogin.loginAs(server, "alice");
        misskey.follow(misskey.user("alice"), misskey.user("carol"));
        String listId = (String) misskey.userList(misskey.user("alice"), "Friends", List.of()).get("id");
        ListsActivity lists = Robolectric.buildActivity(ListsActivity.class).setup().get();
        RecyclerView rows = lists.findViewById(R.id.recyclerView);
        waitFor(() -> "Friends".equals(rowText(rows)));

        AccountsInListFragment members = openMembers(lists, rows, null);
        members.getBinding().searchView.setQuery("carol", true);
        RecyclerView results = members.getBinding().searchResultsRecycler;
        tapButton(results, "carol", R.string.action_add_to_list);
        waitFor(Screens.checked(() -> List.of(misskey.user("carol").get("id")).equals(misskey.listMembers(listId))));
        members.dismiss();
        AccountsInListFragment again = openMembers(lists, rows, members);
        // Waits for the one member and for the pager to stop loading, then idles the looper so
        // that posted UI updates run before the banner is checked.
        waitFor(() -> again.headerAdapter.getItemCount() == 1 && !((ListLoad) again.getViewModel().pager.getState().getValue()).loading);
        shadowOf(Looper.getMainLooper()).idle();
        // A null state means no banner is showing.
        assertEquals(null, again.getBinding().messageView.getState());
        again.dismiss();

        // With the server stopped, the next members screen's refresh fails and its banner state
        // becomes non-null.
        server.stop();
        AccountsInListFragment offline = openMembers(lists, rows, again);
        waitFor(() -> offline.getBinding().messageView.getState() != null);
    }

    /** A remote account's domain hidden from its profile is a muted instance; the hidden domains screen lists and unhides it. */
    @Test
    public void hiddenDomainIsAddedAndRemoved() throws Exception {
        Map<String, Object> dan = misskey.user("dan");
        // The host and url make dan a remote account on far.example, so his profile shows his
        // handle with that domain.
        dan.put("host", "far.example");
        dan.put("url", "https://far.example/@dan");
        StandInLogin.loginAs(server, "alice");

        Activity profile = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), (String) dan.get("id"))).setup().get();
        View root = profile.getWindow().getDecorView();
        waitFor(root, () -> Screens.shows(root, "@dan@far.example"));
        ((Toolbar) root.findViewById(R.id.accountToolbar)).getMenu().performIdentifierAction(R.id.action_mute_domain, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The hidden domain is stored as alice's muted instance.
        waitFor(Screens.checked(() -> List.of("far.example").equals(misskey.user("alice").get("mutedInstances"))));

        InstanceListActivity screen = Robolectric.buildActivity(InstanceListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits for the adapter, one item and a bound holder, so that the row's views can be read.
        waitFor(list, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("far.example", ((TextView) row.itemView.findViewById(R.id.muted_domain)).getText().toString());
        row.itemView.findViewById(R.id.muted_domain_unmute).performClick();
        waitFor(list, () -> list.getAdapter().getItemCount() == 0);
        // After the unhide, alice's muted instances are an empty list.
        assertEquals(List.of(), misskey.user("alice").get("mutedInstances"));
    }

    /** Taps the first row and picks the menu's item at [index] (0 rename, 3 edit list). */
    private static void menu(RecyclerView rows, int index) {
        // Rows get no view holders until they are laid out, so the list is laid out before the
        // lookup.
        Screens.layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item is picked by its position in the menu, not by id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(index));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AccountsInListFragment openMembers(ListsActivity lists, RecyclerView rows, Object before) {
        menu(rows, 3);
        // The `before` argument keeps a dismissed earlier members fragment that is still listed
        // from being returned.
        for (Object f : lists.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountsInListFragment && f != before) return (AccountsInListFragment) f;
        }
        throw new AssertionError("no members screen");
    }

    /**
     * Taps the button of the first search row once, as a user looks, the row shows the account and the button says
     * what the tap means: a member's row first draws the add button until the members found are read.
     */
    private static void tapButton(RecyclerView results, String name, int says) throws InterruptedException {
        // The button's content description shows whether a tap adds or removes, so it is compared
        // with the expected string.
        String description = results.getContext().getString(says);
        // The row must be bound, must show the account and must carry the right description before
        // the single click; the button's description can change after the members are read.
        waitFor(results, () -> {
            RecyclerView.ViewHolder row = results.findViewHolderForAdapterPosition(0);
            return row != null && Screens.findText(row.itemView, name) != null
                    && description.equals(String.valueOf(row.itemView.findViewById(R.id.rejectButton).getContentDescription()));
        });
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rejectButton).performClick();
    }

    private static String rowText(RecyclerView rows) {
        Screens.layout(rows);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(0);
        // Returns null while no row is laid out, so a waitFor on rowText keeps polling.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.textView)).getText().toString();
    }
}
