package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.components.groups.GroupActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;

import unnamed.Account;
import unnamed.Account3;
import unnamed.AccountBlockHandler;
import unnamed.AccountListType;
import unnamed.AccountManager;

/** The drawer's sent follow requests and a group's members list their accounts on the server; a row opens that profile. */
@RunWith(RobolectricTestRunner.class)
public class SentRequestsAndGroupMembersTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Runs the androidx startup initializers declared under this authority, as an installed
        // app would at launch.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0, "pleroma");
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void sentFollowRequestsListTheAskedAccounts() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        // Locking bob and carol makes alice's follows below pending requests rather than accepted
        // follows.
        lock(bob);
        Account carol = StandInLogin.loginAs(server, "carol");
        lock(carol);
        // carol asked no one: her list says it is empty.
        AccountBlockHandler none = open(AccountListActivity.newIntent(RuntimeEnvironment.getApplication(), AccountListType.OUTGOING_FOLLOW_REQUESTS));
        View message = none.requireView().findViewById(R.id.messageView);
        waitFor(() -> message.getVisibility() == View.VISIBLE && Screens.shows(message, "Nothing here."));

        Intent mainIntent = StandInLogin.login(server, "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        request(server, alice, "POST", "/api/v1/accounts/" + bob.accountId + "/follow", "");
        request(server, alice, "POST", "/api/v1/accounts/" + carol.accountId + "/follow", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // Waits until the drawer adapter holds the item with identifier 30, which the test clicks
        // to reach the sent requests.
        waitFor(() -> main.binding.mainDrawer.getAdapter().getPosition(30L) >= 0);
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        // RecyclerView creates view holders only for rows it has laid out, so without this measure
        // and layout the lookup below returns null.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(30L)).itemView.performClick();
        AccountBlockHandler pane = open(shadowOf(main).getNextStartedActivity());
        assertEquals(List.of("bob", "carol"), names(pane));
        assertEquals(bob.accountId, tapRow(pane, 0).getStringExtra("id"));
    }

    @Test
    public void groupMembersListTheMembers() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        Account carol = StandInLogin.loginAs(server, "carol");
        Account alice = StandInLogin.loginAs(server, "alice");
        // Alice creates both groups; bob then follows club and carol follows choir, so each group
        // has its creator and one other member.
        String club = Screens.idOf(request(server, alice, "POST", "/api/v1/groups", "display_name=club"));
        String choir = Screens.idOf(request(server, alice, "POST", "/api/v1/groups", "display_name=choir"));
        request(server, bob, "POST", "/api/v1/accounts/" + club + "/follow", "");
        request(server, carol, "POST", "/api/v1/accounts/" + choir + "/follow", "");

        // The group screen's members item.
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("groupId", club)).setup().get();
        shadowOf(group).clickMenuItem(R.id.action_group_members);
        AccountBlockHandler members = open(shadowOf(group).getNextStartedActivity());
        assertEquals(List.of("bob", "alice"), names(members));
        assertEquals(bob.accountId, tapRow(members, 0).getStringExtra("id"));

        // The group profile's menu item.
        AccountActivity profile = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), choir)).setup().get();
        // Polls until the toolbar's members item is visible, before performing it below.
        waitFor(profile, () -> ((Toolbar) profile.findViewById(R.id.accountToolbar)).getMenu().findItem(R.id.action_account_group_members).isVisible());
        ((Toolbar) profile.findViewById(R.id.accountToolbar)).getMenu().performIdentifierAction(R.id.action_account_group_members, 0);
        // Choir's list holds carol, who followed it, and alice, its creator.
        assertEquals(List.of("carol", "alice"), names(open(shadowOf(profile).getNextStartedActivity())));
    }

    private void lock(Account account) throws Exception {
        // A PATCH of locked=true with the account's own token; the response is closed unread and
        // its status is not checked.
        new OkHttpClient().newCall(new Request.Builder().url("http://" + server.address() + "/api/v1/accounts/update_credentials")
                .header("Authorization", "Bearer " + account.accessToken).patch(new FormBody.Builder().add("locked", "true").build())
                .build()).execute().close();
    }

    /** Opens the account list the intent starts: its pane. */
    private static AccountBlockHandler open(Intent intent) throws InterruptedException {
        // setup takes the activity to resumed, so the pane's fragment is attached in
        // fragment_container.
        AccountListActivity screen = Robolectric.buildActivity(AccountListActivity.class, intent).setup().get();
        AccountBlockHandler pane = (AccountBlockHandler) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return pane;
    }

    private static List<String> names(AccountBlockHandler pane) throws InterruptedException {
        // Waits for exactly two items, the size every list here expects; a list that stays at any
        // other size fails when waitFor times out.
        waitFor(() -> pane.adapter.items.size() == 2);
        List<String> shown = new ArrayList<>();
        // Each item is cast to Account3 for its username, keeping adapter order.
        for (Object a : pane.adapter.items) shown.add(((Account3) a).getUsername());
        return shown;
    }

    /** Taps the row: the screen it starts. */
    private static Intent tapRow(AccountBlockHandler pane, int position) {
        // Lays out the whole window so the row's view holder exists before it is clicked.
        Screens.layout(pane.requireActivity().getWindow().getDecorView());
        pane.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(pane.requireActivity()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
