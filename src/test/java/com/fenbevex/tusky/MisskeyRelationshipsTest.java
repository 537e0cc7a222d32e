package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.shows;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.util.ArrayList;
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

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import social.ree.chudsky.stubs.server.MisskeyStandIn;
import unnamed.Account;
import unnamed.Account3;
import unnamed.AccountBlockHandler;
import unnamed.AccountFragment;
import unnamed.BindingViewHolder;
import unnamed.FollowRequestItemBinding;
import unnamed.RelationshipViewModel;

/**
 * A Misskey account's relationships go through the Misskey relationships client: a profile's follow button, block,
 * mute and private note, a locked account's follow requests, the followers and follows lists, and a report.
 */
@RunWith(RobolectricTestRunner.class)
public class MisskeyRelationshipsTest {
    private MastodonStandIn server;
    private MisskeyStandIn misskey;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "misskey");
        misskey = server.misskey();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    /**
     * The follow button follows and unfollows; the menu hides the account's boosts, removes it from the followers,
     * mutes and blocks it; the private note is kept and shown again.
     */
    @Test
    public void profileFollowsMutesBlocksAndKeepsANote() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        Map<String, Object> bob = misskey.user("bob");
        misskey.note(bob, "first");
        misskey.note(bob, "second");
        StandInLogin.loginAs(server, "alice");

        Activity screen = profile((String) bob.get("id"));
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> shows(root, "Follow"));
        // The posts count is the server's count of bob's notes.
        waitFor(root, () -> "2".equals(((android.widget.TextView) root.findViewById(R.id.accountStatusesTextView)).getText().toString()));
        root.findViewById(R.id.accountFollowButton).performClick();
        waitFor(root, () -> shows(root, "Unfollow"));
        assertTrue(misskey.relates("following", alice, bob));
        RelationshipViewModel viewModel = ((AccountFragment) ((AccountActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getAccountViewModel();
        menu(root, R.id.action_show_reblogs);
        waitFor(() -> !viewModel.relationshipState.getValue().isShowingReblogs());
        assertTrue(misskey.relates("renote-mute", alice, bob));
        root.findViewById(R.id.accountFollowButton).performClick();
        confirm();
        waitFor(root, () -> shows(root, "Follow"));
        assertFalse(misskey.relates("following", alice, bob));
        misskey.follow(bob, alice);
        menu(root, R.id.action_remove_from_followers);
        confirm();
        waitFor(() -> !misskey.relates("following", bob, alice));

        ((TextInputLayout) root.findViewById(R.id.accountNoteTextInputLayout)).getEditText().setText("Met at the meetup");
        // The save waits for a pause in the typing, so the main looper's clock is moved on.
        for (long end = System.currentTimeMillis() + 20_000; misskey.memo(alice, bob) == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Met at the meetup", misskey.memo(alice, bob));
        // The save's answer (the relationship with the note) lands after the stand-in keeps the note: the mute waits until
        // the profile says it is saved, so that answer cannot come after the mute's and show the account unmuted.
        waitFor(root, () -> root.findViewById(R.id.saveNoteInfo).getVisibility() == View.VISIBLE);

        menu(root, R.id.action_mute);
        confirm();
        waitFor(() -> viewModel.relationshipState.getValue().isMuting());
        assertTrue(misskey.relates("mute", alice, bob));
        menu(root, R.id.action_block);
        confirm();
        waitFor(() -> viewModel.relationshipState.getValue().isBlocking());
        assertTrue(misskey.relates("blocking", alice, bob));

        // A profile opened afresh shows the note the server keeps.
        View again = profile((String) bob.get("id")).getWindow().getDecorView();
        waitFor(again, () -> shows(again, "Met at the meetup"));
    }

    /**
     * A locked account's requests list (from the drawer): one request rejected, one accepted; its profile's followers
     * and follows then list the right accounts.
     */
    @Test
    public void followRequestsAreAnsweredAndFollowsListed() throws Exception {
        Map<String, Object> alice = misskey.user("alice");
        alice.put("isLocked", true);
        Map<String, Object> bob = misskey.user("bob");
        Map<String, Object> carol = misskey.user("carol");
        misskey.follow(alice, misskey.user("dan"));
        for (String name : new String[]{"bob", "carol"}) {
            Account asker = StandInLogin.loginAs(server, name);
            request(server, asker, "POST", "/api/following/create", "{\"i\":\"" + asker.accessToken + "\",\"userId\":\"" + alice.get("id") + "\"}");
        }
        Intent mainIntent = StandInLogin.login(server, "alice");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        waitFor(() -> main.binding.mainDrawer.getAdapter().getPosition(10L) >= 0);
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(10L)).itemView.performClick();
        AccountBlockHandler pane = list(shadowOf(main).getNextStartedActivity());
        waitFor(() -> pane.adapter.items.size() == 2);
        // Newest first: carol's request, then bob's.
        row(pane, 0).rejectButton.performClick();
        waitFor(() -> pane.adapter.items.size() == 1);
        assertEquals("@bob", row(pane, 0).usernameTextView.getText().toString());
        row(pane, 0).acceptButton.performClick();
        waitFor(() -> pane.adapter.items.isEmpty());
        assertTrue(misskey.relates("following", bob, alice));
        assertFalse(misskey.relates("following", carol, alice) || misskey.relates("request", carol, alice));

        Activity own = profile((String) alice.get("id"));
        assertEquals(List.of("bob"), names(own, R.id.accountFollowers));
        assertEquals(List.of("dan"), names(own, R.id.accountFollowing));
    }

    /** A report sent from the report screen reaches the server's abuse reports with its comment. */
    @Test
    public void reportReachesTheServer() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        Map<String, Object> bob = misskey.user("bob");
        com.fenbevex.tusky.components.report.ReportActivity screen = Robolectric.buildActivity(com.fenbevex.tusky.components.report.ReportActivity.class,
                unnamed.FutureResults.reportIntent(RuntimeEnvironment.getApplication(), (String) bob.get("id"), "bob", null)).setup().get();
        View pages = screen.getWindow().getDecorView();
        screen.getBinding().pager.setCurrentItem(1, false);
        waitFor(pages, () -> pages.findViewById(R.id.commentEdit) != null);
        ((TextView) pages.findViewById(R.id.commentEdit)).setText("Spam everywhere");
        pages.findViewById(R.id.buttonReport).performClick();
        waitFor(pages, () -> screen.getBinding().pager.getCurrentItem() == 2);
        String reports = request(server, alice, "POST", "/api/admin/abuse-user-reports", "{\"i\":\"" + alice.accessToken + "\"}");
        assertTrue(reports, reports.contains("\"comment\":\"Spam everywhere\"") && reports.contains("\"targetUserId\":\"" + bob.get("id") + "\""));
    }

    private static Activity profile(String id) {
        return Robolectric.buildActivity(AccountActivity.class, AccountActivity.getIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
    }

    private static void menu(View profile, int item) {
        ((Toolbar) profile.findViewById(R.id.accountToolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /** Taps OK on the dialog the screen shows now, if any. */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static AccountBlockHandler list(Intent intent) {
        AccountListActivity screen = Robolectric.buildActivity(AccountListActivity.class, intent).setup().get();
        return (AccountBlockHandler) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static FollowRequestItemBinding row(AccountBlockHandler pane, int position) {
        RecyclerView rows = pane.binding.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return (FollowRequestItemBinding) ((BindingViewHolder) rows.findViewHolderForAdapterPosition(position)).binding;
    }

    /** The user names of the list the profile's count (followers or follows) opens. */
    private static List<String> names(Activity profile, int count) throws InterruptedException {
        View button = profile.getWindow().getDecorView().findViewById(count);
        waitFor(() -> button.hasOnClickListeners());
        button.performClick();
        AccountBlockHandler pane = list(shadowOf(profile).getNextStartedActivity());
        waitFor(() -> pane.adapter != null && pane.adapter.items != null && !pane.adapter.items.isEmpty());
        List<String> shown = new ArrayList<>();
        for (Object a : pane.adapter.items) shown.add(((Account3) a).getUsername());
        return shown;
    }
}
