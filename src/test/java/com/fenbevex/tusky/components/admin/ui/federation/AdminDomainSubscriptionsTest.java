/*
 * Exercises the domain subscriptions screen on a server started in gotosocial mode. Each test
 * seeds the server through its add and serve helpers, then signs in and reaches the screen through
 * openScreen. It drives the tabs, rows, popup menus and dialogs from there. Results are checked in
 * the view tree, including snackbar texts, and on the server through raw authorized GETs or its
 * own accessors. The tests select tab 1 for drafts and tab 2 for excludes, and leave the tab alone
 * for subscriptions.
 */
package com.fenbevex.tusky.components.admin.ui.federation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.Snackbars;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;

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
import unnamed.AccountManager;

/**
 * The hub's domain subscriptions row (a GoToSocial server) opens the subscriptions, whose add
 * button opens the editor; the subscription saved there is on the server and in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminDomainSubscriptionsTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Several tests look for snackbar texts, so snackbar state is reset before each test.
        Snackbars.reset();
        // The "gotosocial" argument gives the server that openScreen expects, whose hub has a
        // "Domain subscriptions" row.
        server = MastodonStandIn.start(0, "gotosocial");
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void addsSubscription() throws Exception {
        AdminDomainSubscriptionsActivity screen = openScreen();
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        // On the default tab the action button opens the subscription editor for a result.
        screen.getBinding().actionButton.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        AdminSubscriptionEditorActivity editor = Robolectric.buildActivity(AdminSubscriptionEditorActivity.class, opened).setup().get();
        // The fields are filled only once the form is showing and the progress bar is gone.
        waitFor(editor, () -> editor.getBinding().scroll.getVisibility() == View.VISIBLE && editor.getBinding().progressBar.getVisibility() != View.VISIBLE);
        editor.getBinding().urlInput.setText("https://lists.example/blocks.csv");
        editor.getBinding().nameInput.setText("Shared blocks");
        // Choosing the CSV mode is what the final check expects to find stored as content_type
        // text/csv.
        editor.getBinding().modeGroup.check(R.id.contentTypeCsv);
        editor.getBinding().saveButton.saveButton.performClick();
        // Saving finishes the editor. Its result intent is then handed to the list by hand, since
        // the two activities were built separately.
        waitFor(editor, editor::isFinishing);
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "Shared blocks") != null);
        // Reads the stored block subscriptions back from the server; the raw body doubles as the
        // failure message.
        String stored = request(alice, "/api/v1/admin/domain_permission_subscriptions/preview?permission_type=block");
        assertTrue(stored, stored.contains("\"uri\":\"https://lists.example/blocks.csv\"") && stored.contains("\"content_type\":\"text/csv\""));
    }

    /** An exclude's row menu stops the exclude, after the confirmation: it is gone from the server, and a snackbar says so. */
    @Test
    public void stopsExclude() throws Exception {
        server.addPermissionExclude("spam.example");
        AdminDomainSubscriptionsActivity screen = openScreen();
        View root = screen.getWindow().getDecorView();
        // Tab index 2 holds the excludes, where the seeded domain appears.
        screen.getBinding().tabLayout.getTabAt(2).select();
        waitFor(screen, () -> find(root, "spam.example") != null);
        View row = find(root, "spam.example");
        // Climbs from the domain text to the first ancestor that contains the row's R.id.more
        // button.
        while (row.findViewById(R.id.more) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.more).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 of the row's popup menu is the stop action, fired through the menu's listener. A
        // confirmation dialog follows, and its positive button is pressed.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Three conditions must all hold: the server holds no excludes, the row is gone, and the
        // snackbar text is shown.
        waitFor(screen, () -> server.permissionExcludeDomains().isEmpty() && find(root, "spam.example") == null && find(root, "spam.example is no longer excluded") != null);
    }

    /** A subscription's row: its list's host as title, its address below, and that it was never fetched. */
    @Test
    public void subscriptionRowShowsItsAddress() throws Exception {
        server.addPermissionSubscription("https://lists.example/blocks.csv");
        AdminDomainSubscriptionsActivity screen = openScreen();
        View root = screen.getWindow().getDecorView();
        // The text is read from the string resource, so the check follows the resource rather than
        // a copy of its words.
        String never = screen.getString(R.string.admin_federation_subscription_never_fetched);
        waitFor(screen, () -> find(root, "lists.example") != null && find(root, "https://lists.example/blocks.csv") != null && find(root, never) != null);
    }

    /** A stored subscription's editor tests it: its dialog lists the domains the stand-in serves at the list's address. */
    @Test
    public void testsSubscription() throws Exception {
        server.addPermissionSubscription("https://lists.example/blocks.csv");
        // The server answers the list's address with these two domains, which the test dialog
        // should repeat in this order.
        server.servePermissionList("https://lists.example/blocks.csv", "spam.example", "bad.example");
        AdminDomainSubscriptionsActivity screen = openScreen();
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "lists.example") != null);
        View row = find(root, "lists.example");
        // The host text may carry no listener, so the loop climbs to the clickable row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AdminSubscriptionEditorActivity editor = Robolectric.buildActivity(AdminSubscriptionEditorActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        // The save bar's extra button is the test action; it is clicked only once it is visible
        // and enabled.
        View test = editor.getBinding().saveButton.extraButton;
        waitFor(editor, () -> test.getVisibility() == View.VISIBLE && test.isEnabled());
        test.performClick();
        waitFor(editor, () -> editor.secondaryDialog != null && editor.secondaryDialog.isShowing());
        TextView message = editor.secondaryDialog.findViewById(android.R.id.message);
        // Expects a count line, then one domain per line in the order the server served them.
        assertEquals("Blocks 2 domains:\nspam.example\nbad.example", message.getText().toString());
    }

    /** A subscription's row menu unsubscribes it, after the confirmation: it is gone from the server and the list, and a snackbar says so. */
    @Test
    public void unsubscribesFromRow() throws Exception {
        server.addPermissionSubscription("https://lists.example/blocks.csv");
        AdminDomainSubscriptionsActivity screen = openScreen();
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "lists.example") != null);
        View row = find(root, "lists.example");
        while (row.findViewById(R.id.more) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.more).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Item 2 of the popup menu is unsubscribe, and its confirmation is pressed through
        // screen.draftDialog.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(2));
        screen.draftDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen, () -> find(root, "Unsubscribed") != null && find(root, "lists.example") == null);
        String stored = request(alice, "/api/v1/admin/domain_permission_subscriptions/preview?permission_type=block");
        // The body must no longer mention the list's host anywhere.
        assertTrue(stored, !stored.contains("lists.example"));
    }

    /** A draft's tap asks to accept it; accepted, it is the server's domain block, gone from the list, and a snackbar says so. */
    @Test
    public void acceptsDraft() throws Exception {
        server.addPermissionDraft("spam.example");
        AdminDomainSubscriptionsActivity screen = openScreen();
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        View root = screen.getWindow().getDecorView();
        // Tab index 1 holds the drafts.
        screen.getBinding().tabLayout.getTabAt(1).select();
        waitFor(screen, () -> find(root, "spam.example") != null);
        View row = find(root, "spam.example");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // Tapping the draft row opens the accept dialog, whose positive button is pressed next.
        row.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Besides the snackbar, the draft row must leave the list, and the server must then hold a
        // block for the domain.
        waitFor(screen, () -> find(root, "spam.example blocked") != null && find(root, "spam.example") == null);
        String blocks = request(alice, "/api/v1/admin/domain_blocks");
        assertTrue(blocks, blocks.contains("\"domain\":\"spam.example\""));
    }

    /** The drafts tab's add button asks a draft's domain, type and comments; saved, the stand-in holds it, listed, and a snackbar says so. */
    @Test
    public void addsDraft() throws Exception {
        AdminDomainSubscriptionsActivity screen = openScreen();
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        View root = screen.getWindow().getDecorView();
        screen.getBinding().tabLayout.getTabAt(1).select();
        // The click waits until the action button is described as "Add a draft", that is, until it
        // has switched to the drafts tab.
        waitFor(screen, () -> "Add a draft".contentEquals(screen.getBinding().actionButton.getContentDescription()));
        screen.getBinding().actionButton.performClick();
        androidx.appcompat.app.AlertDialog dialog = screen.draftDialog;
        View save = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // Save starts disabled while the domain field is empty.
        assertTrue(!save.isEnabled());
        List<android.widget.EditText> fields = new ArrayList<>();
        // Gathers the dialog's text fields in layout order; here field 0 takes the domain and
        // field 1 the comment.
        collect(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText("spam.example");
        // "Allow" picks the permission type that the stored draft must report as allow.
        find(dialog.getWindow().getDecorView(), "Allow").performClick();
        fields.get(1).setText("Spam source");
        save.performClick();
        waitFor(screen, () -> find(root, "Draft made for spam.example") != null && find(root, "spam.example") != null);
        String drafts = request(alice, "/api/v1/admin/domain_permission_drafts");
        // The substring expects domain and permission_type next to each other, in that order, in
        // compact JSON.
        assertTrue(drafts, drafts.contains("\"domain\":\"spam.example\",\"permission_type\":\"allow\"") && drafts.contains("\"public_comment\":\"Spam source\""));
    }

    /** A tab shows its notice above the lists (its title and explanation) and names the add button for it. */
    @Test
    public void tabShowsItsNotice() throws Exception {
        AdminDomainSubscriptionsActivity screen = openScreen();
        View notices = screen.getBinding().noticeContainer;
        screen.getBinding().tabLayout.getTabAt(1).select();
        // Waits for the drafts title, its explanation and the action button's description
        // together.
        waitFor(screen, () -> find(notices, "Drafts") != null && find(notices, "Entries from your subscriptions wait here until you apply or remove them.") != null
                && "Add a draft".contentEquals(screen.getBinding().actionButton.getContentDescription()));
        // Only the selected tab's notice is in the container, so the subscriptions title must be
        // absent.
        assertNull(find(notices, "Subscriptions"));
    }

    /** Signs alice in as a GoToSocial admin and opens the hub's domain subscriptions row. */
    private AdminDomainSubscriptionsActivity openScreen() throws Exception {
        // Logs in through LoginActivity against this test's server; the resulting active account
        // is read from Koin next.
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;

        AdminActivity hub = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id)).setup().get();
        View hubRoot = hub.getWindow().getDecorView();
        waitFor(hub, () -> find(hubRoot, "Domain subscriptions") != null);
        View row = find(hubRoot, "Domain subscriptions");
        // The label may carry no listener, so the loop climbs to the clickable row before clicking
        // it.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        // The hub starts the screen with a plain start, not for a result, so its intent comes from
        // getNextStartedActivity.
        AdminDomainSubscriptionsActivity screen = Robolectric.buildActivity(AdminDomainSubscriptionsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        return screen;
    }

    /**
     * Plain GET with the account's bearer token; unlike the import test's helper, the body is
     * returned untrimmed.
     */
    private String request(Account account, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + account.accessToken);
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Depth first, in child order, so the list's indices follow the layout order; an EditText is
     * added without looking inside it.
     */
    private static void collect(View view, List<android.widget.EditText> fields) {
        if (view instanceof android.widget.EditText) {
            fields.add((android.widget.EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }
}
