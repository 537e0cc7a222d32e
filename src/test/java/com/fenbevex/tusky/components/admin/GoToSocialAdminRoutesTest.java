/*
 * Runs three admin screens against a local server started in its gotosocial mode; each test logs
 * alice in and reaches its screen from the admin hub through openFromHub. Each test seeds the
 * server first, drives the UI by clicking views found by their text, and then checks both the
 * message shown and what the server recorded. The helpers climb from a found text view to the
 * enclosing row or card, or pick the visible view in a shown dialog. One searches the tree for the
 * clickable view whose description or text holds a string.
 */
package com.fenbevex.tusky.components.admin;

import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.findEditText;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.admin.ui.server.maintenance.AdminMaintenanceActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/** On GoToSocial: a domain permission draft's Remove, the maintenance tasks and other servers' emojis reach the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoToSocialAdminRoutesTest {
    /**
     * A new server for each test, stopped in tearDown.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // The second argument selects the server's gotosocial mode; port 0 takes any free port.
        server = MastodonStandIn.start(0, "gotosocial");
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    /** A draft's Remove draft drops it from the server and the list; the other draft stays. */
    @Test
    public void removesADraft() throws Exception {
        // Two drafts, so the test can show that removing one leaves the other.
        server.addPermissionDraft("spam.example");
        server.addPermissionDraft("ads.example");
        Account alice = StandInLogin.loginAs(server, "alice");
        AdminDomainSubscriptionsActivity screen = openFromHub(alice, "Domain subscriptions", AdminDomainSubscriptionsActivity.class);
        View root = screen.getWindow().getDecorView();
        // Tab 1 holds the drafts list.
        screen.getBinding().tabLayout.getTabAt(1).select();
        waitFor(screen, () -> find(root, "spam.example") != null && find(root, "ads.example") != null);
        // Starting from the domain's text, the loop below climbs parents until one holds the
        // "more" button, which is taken as the row.
        View row = find(root, "spam.example");
        while (row.findViewById(R.id.more) == null) row = (View) row.getParent();
        row.findViewById(R.id.more).performClick();
        // Robolectric records the popup, and its item at index 1, Remove draft, is fired through
        // the click listener.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        waitFor(screen, () -> find(root, "Draft removed") != null && find(root, "spam.example") == null && find(root, "ads.example") != null);
        // Removing the draft leaves no domain in the server's exclude list.
        assertEquals(List.of(), server.permissionExcludeDomains());
    }

    /** Maintenance's three tasks run from their cards, each said done and asked of the server as typed. */
    @Test
    public void runsMaintenanceTasks() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        AdminMaintenanceActivity screen = openFromHub(alice, "Maintenance", AdminMaintenanceActivity.class);
        View root = screen.getWindow().getDecorView();
        runTask(root, "Remove cached remote media", R.id.days, "7");
        runTask(root, "Refetch remote emojis", R.id.domain, "far.example");
        runTask(root, "Expire cached keys", R.id.domain, "near.example");
        // The server records each task with its typed value, in call order: 7 days of media
        // cleanup, then each of the two domains.
        assertEquals(List.of("media_cleanup 7", "media_refetch far.example", "domain_keys_expire near.example"), server.maintenanceDone());
    }

    /**
     * Finds the card from its title by climbing parents until both the button and the state view
     * are inside it, types the value into the given field, runs the task, confirms the dialog, and
     * waits for the state text to start with "Done".
     */
    private static void runTask(View root, String title, int field, String value) throws Exception {
        View card = await(root, title);
        while (card.findViewById(R.id.button) == null || card.findViewById(R.id.state) == null) card = (View) card.getParent();
        ((TextView) card.findViewById(field)).setText(value);
        card.findViewById(R.id.button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The state view is looked up after the confirm click, and the wait reads its text until
        // the task reports done.
        View state = card.findViewById(R.id.state);
        waitFor(root, () -> ((TextView) state).getText().toString().startsWith("Done"));
    }

    /** Other servers' emojis: all, then one host's; one copied here (not under a bad shortcode), the other disabled. */
    @Test
    public void handlesOtherServersEmojis() throws Exception {
        // One emoji on each of two hosts, so filtering by host can be seen to drop one.
        server.addRemoteEmoji("party", "far.example");
        server.addRemoteEmoji("wave", "near.example");
        Account alice = StandInLogin.loginAs(server, "alice");
        AdminEmojisActivity screen = openFromHub(alice, "Emojis", AdminEmojisActivity.class);
        View root = screen.getWindow().getDecorView();
        // The tab title is a text view, so the loop below climbs to its TabView to make the click
        // select the tab.
        View tab = await(root, "Other servers");
        while (!(tab instanceof TabLayout.TabView)) tab = (View) tab.getParent();
        tab.performClick();
        // cell only matches shown views, so this also waits for the remote list to be visible.
        waitFor(root, () -> cell(screen.remoteList, "party") != null && cell(screen.remoteList, "wave") != null);
        cell(screen.remoteList, "party").performClick();
        // A one-slot array lets the lambda store the view it found, because a lambda cannot assign
        // a local variable.
        View[] action = new View[1];
        waitFor(root, () -> (action[0] = inSheet(R.id.copyToServer)) != null);
        action[0].performClick();
        AlertDialog copy = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView shortcode = copy.findViewById(R.id.shortcode);
        shortcode.setText("party time");
        // A space makes "party time" invalid, so the rule text shows and the confirm button is
        // disabled.
        assertTrue(find(copy.getWindow().getDecorView(), "Use only letters, digits and underscores") != null && !copy.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        shortcode.setText("party_here");
        copy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(root, () -> find(root, "Copied :party: to this server") != null);

        // Typing a host into the list's search field narrows the list to that host.
        findEditText(screen.remoteList).setText("near.example");
        // Advances the main looper by one second so any delayed search can run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(root, () -> cell(screen.remoteList, "party") == null && cell(screen.remoteList, "wave") != null);
        cell(screen.remoteList, "wave").performClick();
        waitFor(root, () -> (action[0] = inSheet(R.id.disable)) != null);
        action[0].performClick();
        AlertDialog disable = (AlertDialog) ShadowDialog.getLatestDialog();
        // Waits until the confirm button is enabled before clicking it.
        waitFor(disable.getWindow().getDecorView(), disable.getButton(AlertDialog.BUTTON_POSITIVE)::isEnabled);
        disable.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(root, () -> find(root, "Disabled :wave:") != null);
        assertEquals(true, server.remoteEmojiDisabled("wave", "near.example"));
        // Disabling "wave" must leave "party" on the other host enabled.
        assertEquals(false, server.remoteEmojiDisabled("party", "far.example"));
        screen.getBinding().tabs.getTabAt(0).select();
        // The copy appears on the local tab under the shortcode typed in the dialog.
        waitFor(root, () -> cell(screen.localList, "party_here") != null);
    }

    /** The selected emoji's action with this id, shown in its sheet. */
    private static View inSheet(int id) {
        // Searches every dialog Robolectric has seen shown, returning the first match that is
        // still showing and visible.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.getWindow().getDecorView().findViewById(id);
            if (v != null && d.isShowing() && v.getVisibility() == View.VISIBLE) return v;
        }
        return null;
    }

    /** The shown, clickable view under v that names this text (its description or a text in it). */
    private static View cell(View v, String text) {
        // Hidden views, and so their whole subtrees, are skipped.
        if (!v.isShown()) return null;
        // The content description takes precedence over text, and a view with neither is compared
        // as an empty string.
        CharSequence said = v.getContentDescription() != null ? v.getContentDescription() : v instanceof TextView ? ((TextView) v).getText() : "";
        if (said.toString().contains(text)) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        // Depth-first over the children, returning the first match found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = cell(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
