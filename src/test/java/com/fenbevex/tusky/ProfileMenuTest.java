package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountFragment;
import unnamed.AccountListType;
import unnamed.ComposeDraft;
import unnamed.ListSelectionDialog;
import unnamed.RelationshipViewModel;

/** The profile toolbar's menu items reach the account's features, lists, the admin console and the server's actions. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Runs the manifest's androidx.startup initializers by hand, because Robolectric does not
        // run them at process start.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void featuredHashtagsAccountsAndFamiliarFollowersListWhatTheServerHolds() throws Exception {
        Account carol = StandInLogin.loginAs(server, "carol"), bob = StandInLogin.loginAs(server, "bob");
        // Bob features #kotlin and pins carol, so each of his featured lists holds exactly one
        // entry.
        request(server, bob, "POST", "/api/v1/featured_tags", "name=kotlin");
        request(server, bob, "POST", "/api/v1/accounts/" + carol.accountId + "/pin", "");
        // Carol follows bob and alice follows carol, so for alice, who views the profile, carol is
        // bob's one familiar follower.
        request(server, carol, "POST", "/api/v1/accounts/" + bob.accountId + "/follow", "");
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/accounts/" + carol.accountId + "/follow", "");

        AccountActivity profile = open(bob.accountId);
        assertTrue(Screens.shows(discovery(profile, R.id.discovery_featured_tags, 1).getWindow().getDecorView(), "#kotlin"));
        assertTrue(Screens.shows(discovery(profile, R.id.discovery_featured_accounts, 1).getWindow().getDecorView(), "@carol"));
        assertTrue(Screens.shows(discovery(profile, R.id.discovery_familiar_followers, 1).getWindow().getDecorView(), "@carol"));
        // Carol features no hashtag: the screen says it is empty.
        DiscoveryActivity none = discovery(open(carol.accountId), R.id.discovery_featured_tags, 0);
        waitFor(none, () -> none.getBinding().messageText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void addToListPutsTheAccountInTheListPicked() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob"), alice = StandInLogin.loginAs(server, "alice");
        // Alice follows bob first, since Mastodon only lets a list hold accounts the list's owner
        // follows.
        request(server, alice, "POST", "/api/v1/accounts/" + bob.accountId + "/follow", "");
        // idOf takes the first "id" in the answer, here the new list's.
        String list = Screens.idOf(request(server, alice, "POST", "/api/v1/lists", "title=Friends"));

        AccountActivity profile = open(bob.accountId);
        menu(profile).performIdentifierAction(R.id.action_add_to_list, 0);
        // Lets the dialog fragment's transaction commit and its dialog show before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment pane = (AccountFragment) profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The dialog lives in the AccountFragment's child fragment manager, not the activity's.
        ListSelectionDialog dialog = (ListSelectionDialog) pane.getChildFragmentManager().findFragmentByTag("ListSelectionDialog");
        ListView lists = ((AlertDialog) dialog.getDialog()).getListView();
        // The list titles load from the server after the dialog shows; this waits until exactly
        // alice's one list, "Friends", is there.
        waitFor(lists, () -> lists.getAdapter().getCount() == 1 && "Friends".equals(lists.getAdapter().getItem(0)));
        lists.performItemClick(null, 0, 0);
        // Polls the list's members until bob's id shows up as an "id" in the JSON; checked turns a
        // failed request into an assertion error.
        waitFor(checked(() -> request(server, alice, "GET", "/api/v1/lists/" + list + "/accounts", null).contains("\"id\":\"" + bob.accountId + "\"")));
    }

    /** For the server's admin, Moderate opens the console's pane of the account. */
    @Test
    public void moderateOpensTheAccountsPaneForTheAdmin() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        server.addRemoteAccount("dan@far.example");
        // The search for "dan" returns the remote account first, and its local id is what the
        // profile and console use.
        String dan = Screens.idOf(request(server, alice, "GET", "/api/v1/accounts/search?q=dan", null));

        AccountActivity profile = open(dan);
        assertTrue(menu(profile).findItem(R.id.action_admin_moderate).isVisible());
        menu(profile).performIdentifierAction(R.id.action_admin_moderate, 0);
        Intent console = shadowOf(profile).getNextStartedActivity();
        // The console is told which account to show through the "adminItemId" extra.
        assertEquals(dan, console.getStringExtra("adminItemId"));
        // Builds the console from the intent the profile started, as the system would.
        View pane = Robolectric.buildActivity(AdminAccountActivity.class, console).setup().get().getWindow().getDecorView();
        Screens.await(pane, "@dan@far.example");
    }

    /** Load activities has the server load the account's activities; the profile then loads again (its new post counted). */
    @Test
    public void loadActivitiesReachesTheServerAndRefreshesTheProfile() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        StandInLogin.login(server, "alice");
        AccountActivity profile = open(bob.accountId);
        // Alice is no admin here: no Moderate.
        assertFalse(menu(profile).findItem(R.id.action_admin_moderate).isVisible());
        // Bob posts after logging in but before the load, so the count of 1 below can only come
        // from the profile loading again.
        request(server, bob, "POST", "/api/v1/statuses", "status=new+post");
        menu(profile).performIdentifierAction(R.id.action_load_activities, 0);
        RelationshipViewModel viewModel = viewModel(profile);
        // Requires the server to have loaded bob's activities exactly once and the first event's
        // statuses count to be 1.
        waitFor(profile.getWindow().getDecorView(), checked(() -> server.activitiesLoadedOf("bob") == 1
                && viewModel.accountEvents.getReplayCache().get(0).getStatusesCount() == 1));
    }

    @Test
    public void groupMembersMentionAndFollow() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        StandInLogin.login(server, "alice");
        AccountActivity profile = open(bob.accountId);
        RelationshipViewModel viewModel = viewModel(profile);
        waitFor(() -> viewModel.relationshipState.getValue() != null);

        menu(profile).performIdentifierAction(R.id.action_account_group_members, 0);
        Intent members = shadowOf(profile).getNextStartedActivity();
        assertEquals(AccountListActivity.class.getName(), members.getComponent().getClassName());
        // The member list is told what to list by its "type" and "id" extras.
        assertEquals(AccountListType.GROUP_MEMBERS, members.getSerializableExtra("type"));
        assertEquals(bob.accountId, members.getStringExtra("id"));

        menu(profile).performIdentifierAction(R.id.action_mention, 0);
        Intent compose = shadowOf(profile).getNextStartedActivity();
        assertEquals(ComposeActivity.class.getName(), compose.getComponent().getClassName());
        // The compose screen gets its draft as a parcelable under "COMPOSE_OPTIONS"; its mentioned
        // usernames must include bob.
        assertTrue(((ComposeDraft) compose.getParcelableExtra("COMPOSE_OPTIONS")).mentionedUsernames.contains("bob"));

        // Follow follows at once; following, it asks before it unfollows.
        menu(profile).performIdentifierAction(R.id.action_follow, 0);
        waitFor(() -> viewModel.relationshipState.getValue().getFollowing());
        // Runs the work the follow queued on the main looper before the second tap, which then
        // acts on the followed state.
        shadowOf(Looper.getMainLooper()).idle();
        menu(profile).performIdentifierAction(R.id.action_follow, 0);
        // The second tap only opens a confirmation dialog; idling lets it show so the positive
        // button can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !viewModel.relationshipState.getValue().getFollowing());
    }

    /** The account's profile, once its account and relationship have loaded. */
    private static AccountActivity open(String accountId) throws InterruptedException {
        // setup() takes the activity through create, start and resume before its view model is
        // read.
        AccountActivity profile = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), accountId)).setup().get();
        RelationshipViewModel viewModel = viewModel(profile);
        // Waits, laying the window out each round, until the account has loaded and the
        // relationship is known, since menu items depend on both.
        waitFor(profile.getWindow().getDecorView(), () -> !viewModel.accountEvents.getReplayCache().isEmpty() && viewModel.relationshipState.getValue() != null);
        return profile;
    }

    private static RelationshipViewModel viewModel(AccountActivity profile) {
        // The view model belongs to the AccountFragment in fragment_container, so the profile's
        // fragment must already be attached.
        return ((AccountFragment) profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getAccountViewModel();
    }

    private static Menu menu(AccountActivity profile) {
        // performIdentifierAction on this menu runs an item as a tap on it would.
        return ((Toolbar) profile.findViewById(R.id.accountToolbar)).getMenu();
    }

    /** Taps the menu item and opens the discovery screen it starts, once it shows this count of rows. */
    private static DiscoveryActivity discovery(AccountActivity profile, int item, int count) throws InterruptedException {
        menu(profile).performIdentifierAction(item, 0);
        // The discovery screen is built from the intent the tap started; getNextStartedActivity
        // takes that intent off the queue.
        DiscoveryActivity screen = Robolectric.buildActivity(DiscoveryActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.items);
        // Waits for an exact count, so a later load that adds rows would not be caught.
        waitFor(screen, () -> rows.getAdapter().getItemCount() == count);
        // Idles and lays the screen out so the RecyclerView binds its rows before the caller reads
        // their text.
        Screens.layout(screen.getWindow().getDecorView());
        return screen;
    }
}
