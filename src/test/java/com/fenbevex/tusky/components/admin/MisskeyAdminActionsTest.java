/*
 * These Robolectric tests drive the Misskey admin console against a MastodonStandIn started in
 * "misskey" mode. Through its misskey() handle the tests seed users, drive files, notes, reports,
 * emojis and relays. Those records come back as maps, and the tests read them again once the app
 * has acted. Screens are opened from the hub and navigated by tapping visible text. Activities
 * that a screen starts are built with next(). A dialog raised by an action is told apart from
 * older ones by comparing it with the dialog that was latest before the tap, and it is answered by
 * act, confirm or confirmIfAsked. waitOn wraps Screens.waitFor and prints the screen's texts when
 * a wait fails.
 */
package com.fenbevex.tusky.components.admin;

import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.findTrimmed;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenbevex.tusky.StandInLogin;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import social.ree.chudsky.stubs.server.MisskeyStandIn;
import unnamed.Account;

/**
 * The Misskey admin console's actions against the stand-in playing Misskey, signed in as its admin: each
 * reached from the console's screens, its result shown there and kept in the server's state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class MisskeyAdminActionsTest {
    /**
     * A new server is started in setUp and stopped in tearDown for each test.
     */
    private MastodonStandIn server;
    /**
     * The Misskey handle belongs to the same server, so whatever it seeds is what the app reads
     * over HTTP.
     */
    private MisskeyStandIn misskey;

    @Before
    public void setUp() throws Exception {
        // The extra "misskey" argument makes the server answer as Misskey; the 0 is passed to
        // start exactly as in the Mastodon tests.
        server = MastodonStandIn.start(0, "misskey");
        misskey = server.misskey();
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    /** An account's actions on its pane: its note, a new password (shown), avatar and media removal. */
    @Test
    public void accountActionsShowOnThePane() throws Exception {
        misskey.user("alice");
        // The assertions read bob's map after the app has acted on him, relying on it holding the
        // server's current record.
        Map<String, Object> bob = misskey.user("bob");
        Map<String, Object> carol = misskey.user("carol");
        // Carol's single one-byte PNG is the only drive file in this test, so "Delete media" has
        // worked once driveFiles() is empty.
        misskey.driveFile(carol, "carol.png", new byte[]{1}, "image/png");
        Account alice = StandInLogin.loginAs(server, "alice");

        Activity list = openFromHub(alice, "Accounts", com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity.class);
        View pane = openAccount(list, "@bob");
        tap(pane, "Account note");
        Dialog note = ShadowDialog.getLatestDialog();
        com.fenbevex.tusky.Screens.findEditText(note.getWindow().getDecorView()).setText("Talked to them");
        View saveNote = ((AlertDialog) note).getButton(DialogInterface.BUTTON_POSITIVE);
        // The save button is pressed only once it is enabled, which happens after the typed note
        // is taken in.
        waitOn(note.getWindow().getDecorView(), saveNote::isEnabled);
        saveNote.performClick();
        // The waitFor without a view polls the server's state, not the screen.
        waitFor(() -> "Talked to them".equals(bob.get("moderationNote")));
        // The same set goes to both Snackbars.told checks, which expect 1 after the first save and
        // 2 after the second, so each save must be told exactly once.
        java.util.Set<View> told = new java.util.HashSet<>();
        waitOn(pane, () -> find(pane, "Talked to them") != null && com.fenbevex.tusky.Snackbars.told(pane, "Note saved", told) == 1);
        // A second note, told once too.
        tap(pane, "Account note");
        Dialog again = ShadowDialog.getLatestDialog();
        com.fenbevex.tusky.Screens.findEditText(again.getWindow().getDecorView()).setText("Warned twice");
        View saveAgain = ((AlertDialog) again).getButton(DialogInterface.BUTTON_POSITIVE);
        waitOn(again.getWindow().getDecorView(), saveAgain::isEnabled);
        saveAgain.performClick();
        waitFor(() -> "Warned twice".equals(bob.get("moderationNote")));
        waitOn(pane, () -> find(pane, "Warned twice") != null && com.fenbevex.tusky.Snackbars.told(pane, "Note saved", told) == 2);
        act(pane, "New password", "bob");
        // The pane must then display the very password the server stored for bob.
        waitFor(() -> misskey.resetPassword(bob) != null);
        waitOn(pane, () -> shown(pane, misskey.resetPassword(bob)));

        View other = openAccount(list, "@carol");
        act(other, "Remove avatar", "carol");
        // The "Remove avatar" action disappearing from the pane signals that the server's answer
        // has been taken in.
        waitOn(other, () -> find(other, "Remove avatar") == null);
        assertTrue(((String) carol.get("avatarUrl")).contains("/identicon/"));
        act(other, "Delete media", "carol");
        // Deleting carol's media must empty the whole drive, since hers was the only file.
        waitFor(() -> misskey.driveFiles().isEmpty());
    }

    /** An account deleted from its pane is gone from the server; the pane says so and closes, the list drops it. */
    @Test
    public void accountIsDeletedFromItsPane() throws Exception {
        Map<String, Object> bob = misskey.user("bob");
        misskey.user("carol");
        Account alice = StandInLogin.loginAs(server, "alice");
        Activity list = openFromHub(alice, "Accounts", com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity.class);
        View root = list.getWindow().getDecorView();
        tap(root, "@bob");
        // next builds the activity that the list started when the row was tapped.
        Activity shown = next(list);
        View pane = shown.getWindow().getDecorView();
        waitOn(pane, () -> find(pane, "Delete") != null);
        act(pane, "Delete", "bob");
        // After the deletion the pane's activity finishes, and the toast gives the result.
        waitFor(shown, shown::isFinishing);
        assertEquals("@bob deleted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(misskey.hasUser(bob.get("id")));
        // The list must drop bob but keep carol, which shows it reloaded rather than emptied.
        waitOn(root, () -> find(root, "@bob") == null && find(root, "@carol") != null);
    }

    /** On a newer Misskey an account's two-factor sign-in is turned off from its pane. */
    @Test
    public void twoFactorIsTurnedOffOnANewerMisskey() throws Exception {
        // The version is set before the console is opened, so the app reads this version from the
        // start.
        misskey.version = "2026.7.0";
        Map<String, Object> bob = misskey.user("bob");
        // Two-factor is switched on in bob's record so that there is something for the action to
        // turn off.
        bob.put("twoFactorEnabled", true);
        View pane = openAccount(openFromHub(StandInLogin.loginAs(server, "alice"), "Accounts", com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity.class), "@bob");
        act(pane, "Turn off two-factor authentication", "bob");
        waitOn(pane, () -> shown(pane, "Two-factor authentication of @bob turned off"));
        assertEquals(false, bob.get("twoFactorEnabled"));
    }

    /** On a Misskey without roles (12) an account is made moderator and back, another is limited. */
    @Test
    public void moderatorsAndLimitsWithoutRoles() throws Exception {
        // A 12.x version, described as having no roles; "Make moderator" and "Limit" are expected
        // on the pane.
        misskey.version = "12.119.2";
        Map<String, Object> bob = misskey.user("bob");
        Map<String, Object> carol = misskey.user("carol");
        Activity list = openFromHub(StandInLogin.loginAs(server, "alice"), "Accounts", com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity.class);
        View pane = openAccount(list, "@bob");
        act(pane, "Make moderator", "bob");
        waitOn(pane, () -> shown(pane, "@bob is now a moderator"));
        assertEquals(true, bob.get("isModerator"));
        act(pane, "Remove moderator role", "bob");
        waitOn(pane, () -> shown(pane, "@bob is no longer a moderator"));
        assertEquals(false, bob.get("isModerator"));
        View other = openAccount(list, "@carol");
        act(other, "Limit", "carol");
        waitOn(other, () -> shown(other, "@carol limited"));
        assertEquals(true, carol.get("isSilenced"));
    }

    /** On a fork (Sharkey) a sign-up is approved, another declined, and an account's media marked sensitive. */
    @Test
    public void signUpsAndSensitiveMediaOnAFork() throws Exception {
        // Software and version are both set so that the server reports itself as this fork.
        misskey.software = "sharkey";
        misskey.version = "2024.9.1";
        Map<String, Object> bob = misskey.user("bob");
        // approved=false on bob and carol makes them pending sign-ups with Approve and Reject
        // actions.
        bob.put("approved", false);
        Map<String, Object> carol = misskey.user("carol");
        carol.put("approved", false);
        Activity list = openFromHub(StandInLogin.loginAs(server, "alice"), "Accounts", com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity.class);
        View root = list.getWindow().getDecorView();
        tap(root, "@bob");
        View pane = next(list).getWindow().getDecorView();
        act(pane, "Approve", "bob");
        // "Mark media sensitive" appearing is how the test knows the approval was taken in.
        waitOn(pane, () -> find(pane, "Mark media sensitive") != null);
        assertEquals(true, bob.get("approved"));
        act(pane, "Mark media sensitive", "bob");
        waitOn(pane, () -> find(pane, "Unmark media sensitive") != null);
        assertEquals(true, bob.get("alwaysMarkNsfw"));
        // The next tap goes to carol's row in the list while bob's pane was opened separately.
        tap(root, "@carol");
        Activity shown = next(list);
        act(shown.getWindow().getDecorView(), "Reject", "carol");
        waitFor(shown, shown::isFinishing);
        // Rejecting a sign-up removes the user from the server entirely.
        assertFalse(misskey.hasUser(carol.get("id")));
    }

    /** The accounts list searched by e-mail lists the account with that address only. */
    @Test
    public void accountsAreFoundByEmail() throws Exception {
        misskey.user("bob").put("email", "bob@example.org");
        misskey.user("carol").put("email", "carol@example.org");
        Account alice = StandInLogin.loginAs(server, "alice");
        Activity list = openFromHub(alice, "Accounts", com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity.class);
        View root = list.getWindow().getDecorView();
        waitOn(root, () -> find(root, "@carol") != null);
        // The latest popup is kept so that a new one can be told apart from any shown earlier.
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        tap(root, "Search by: Username");
        com.fenbevex.tusky.Screens.layout(root);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The search-by choice is either a popup menu or a dialog; from the menu, every item whose
        // title contains "mail" (in any case) is clicked.
        if (menu != null && menu != before) {
            for (int i = 0; i < menu.getMenu().size(); i++) {
                if (menu.getMenu().getItem(i).getTitle().toString().toLowerCase().contains("mail")) shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        } else {
            dumpDialogs();
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Email");
        }
        // The wait ends once the "Search by: " label mentions mail, which shows that the mode
        // changed.
        waitOn(root, () -> contains(root, "Search by: ") != null && ((TextView) contains(root, "Search by: ")).getText().toString().toLowerCase().contains("mail"));
        com.fenbevex.tusky.Screens.findEditText(root).setText("carol@example.org");
        // Runs any main-looper tasks scheduled within the next second, so work posted after typing
        // has executed before the list is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitOn(root, () -> find(root, "@bob") == null && find(root, "@carol") != null);
    }

    /** A new announcement is refused without text, made with it, then changed and deleted from its list. */
    @Test
    public void announcementsAreMadeChangedAndDeleted() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // "Welcome" is the only announcement when the test begins, at index 0.
        misskey.announce("Welcome", "Be nice");
        Activity list = openFromHub(alice, "Announcements", com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity.class);
        View root = list.getWindow().getDecorView();
        waitOn(root, () -> find(root, "Welcome") != null);
        list.findViewById(R.id.addButton).performClick();
        Activity editor = next(list);
        View form = editor.getWindow().getDecorView();
        View save = form.findViewById(R.id.saveButton);
        ((TextView) form.findViewById(R.id.titleInput)).setText("Maintenance");
        com.fenbevex.tusky.Screens.layout(form);
        // Save is clicked only if it is enabled; an error message or a disabled button both count
        // as the empty text being refused.
        if (save.isEnabled()) save.performClick();
        waitOn(form, () -> shown(form, "Enter the announcement's text") || !save.isEnabled());
        // The count is still one, proving that nothing was created without text.
        assertEquals(1, misskey.announcements().size());
        ((TextView) form.findViewById(R.id.bodyInput)).setText("Tonight at ten");
        waitOn(form, save::isEnabled);
        save.performClick();
        waitFor(editor, editor::isFinishing);
        // The new announcement is added after the existing one, at index 1.
        assertEquals("Tonight at ten", misskey.announcements().get(1).get("text"));

        tap(root, "Welcome");
        Activity edit = next(list);
        View editForm = edit.getWindow().getDecorView();
        waitOn(editForm, () -> "Be nice".equals(((TextView) editForm.findViewById(R.id.bodyInput)).getText().toString()));
        ((TextView) editForm.findViewById(R.id.bodyInput)).setText("Be kind");
        View editSave = editForm.findViewById(R.id.saveButton);
        waitOn(editForm, editSave::isEnabled);
        editSave.performClick();
        // "Welcome" is still at index 0, and the edit must change its text there.
        waitFor(() -> "Be kind".equals(misskey.announcements().get(0).get("text")));
        waitFor(edit, edit::isFinishing);

        View row = find(root, "Welcome");
        while (row.findViewById(R.id.more) == null) row = (View) row.getParent();
        row.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Dialog before = ShadowDialog.getLatestDialog();
        // This test uses the menu item at index 1 to delete the announcement.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        // The delete may or may not ask first, so the test either answers the new dialog or
        // accepts "Welcome" vanishing from the list.
        confirmIfAsked(root, before, () -> find(root, "Welcome") == null);
        waitFor(() -> misskey.announcements().size() == 1);
        // Only "Maintenance" remains on the server.
        assertEquals("Maintenance", misskey.announcements().get(0).get("title"));
    }

    /** An emoji needs a picture: added with one through the drive; another server's emoji is copied here. */
    @Test
    public void emojisAreAddedAndCopied() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Two emojis on different hosts; only "party" is copied, so afterwards the local list
        // holds blobcat and party.
        misskey.remoteEmoji("party", "far.example");
        misskey.remoteEmoji("wave", "near.example");
        Activity list = openFromHub(alice, "Emojis", com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity.class);
        View root = list.getWindow().getDecorView();
        // The empty-list message confirms that loading finished with no local emojis.
        waitOn(root, () -> find(root, "No custom emojis yet") != null);
        list.findViewById(R.id.addButton).performClick();
        Activity editor = next(list);
        View form = editor.getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.shortcodeInput)).setText("blobcat");
        View save = form.findViewById(R.id.saveButton);
        com.fenbevex.tusky.Screens.layout(form);
        // As with the announcements, an emoji without a picture must not be saved, so the server's
        // emoji list stays empty.
        if (save.isEnabled()) save.performClick();
        waitOn(form, () -> shown(form, "Choose an image") || !save.isEnabled());
        assertTrue(misskey.emojis().isEmpty());

        // The pick button starts an activity for a result; that result is delivered by hand
        // further down with the file URI of a 16×16 transparent PNG.
        form.findViewById(R.id.imagePickButton).performClick();
        File png = File.createTempFile("blobcat", ".png");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        javax.imageio.ImageIO.write(image, "png", png);
        // The result is tied to the intent the editor actually started, taken from its shadow.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        waitOn(form, save::isEnabled);
        save.performClick();
        waitFor(() -> !misskey.emojis().isEmpty());
        assertEquals("blobcat", misskey.emojis().get(0).get("name"));
        // The emoji's URL is the uploaded drive file's URL, showing that the picture went through
        // the drive first.
        assertEquals(misskey.driveFiles().get(0).get("url"), misskey.emojis().get(0).get("url"));
        waitFor(editor, editor::isFinishing);

        View tab = await(root, "Other servers");
        while (!(tab instanceof com.google.android.material.tabs.TabLayout.TabView)) tab = (View) tab.getParent();
        tab.performClick();
        // One-element arrays let the lambda in each wait hand back the view it found.
        View[] row = new View[1];
        waitOn(root, () -> (row[0] = described(root, "party")) != null);
        row[0].performClick();
        View[] copy = new View[1];
        waitOn(root, () -> (copy[0] = copyButton(root)) != null);
        // The currently shown sheet is captured before the copy is tapped, so confirm waits for a
        // different dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        copy[0].performClick();
        confirm(root, sheet, null);
        waitFor(() -> misskey.emojis().size() == 2);
        // The copied emoji comes after blobcat, at index 1.
        assertEquals("party", misskey.emojis().get(1).get("name"));
    }

    /** The rules screen lists the server's rules from its meta; the dashboard shows its health and queues. */
    @Test
    public void rulesAndDashboardReadTheServer() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // The rules come from the serverRules meta field, not from a separate rules list.
        misskey.setMeta("serverRules", List.of("Be kind", "No spam"));
        // Three queued "deliver" jobs are expected to show as a count of 3 on the dashboard.
        misskey.enqueue("deliver");
        misskey.enqueue("deliver");
        misskey.enqueue("deliver");
        View rules = openFromHub(alice, "Rules", com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity.class).getWindow().getDecorView();
        waitOn(rules, () -> find(rules, "Be kind") != null && find(rules, "No spam") != null);

        View board = openFromHub(alice, "Dashboard", com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity.class).getWindow().getDecorView();
        // The text embeds the running JVM's java.version property.
        waitOn(board, () -> find(board, "Node: java " + System.getProperty("java.version") + " · Database: in memory") != null);
        View deliver = await(board, "Deliver");
        while (!(deliver.getParent() instanceof ViewGroup && shown((ViewGroup) deliver.getParent(), "3"))) deliver = (View) deliver.getParent();
    }

    /** The maintenance card for unused files drops the drive files nothing uses, and says it is done. */
    @Test
    public void maintenanceRemovesUnusedFiles() throws Exception {
        // "kept" is attached to a note and "stray" is not, so the clean-up must leave exactly one
        // file.
        Map<String, Object> bob = misskey.user("bob");
        Map<String, Object> kept = misskey.driveFile(bob, "kept.png", new byte[]{1}, "image/png");
        misskey.driveFile(bob, "stray.png", new byte[]{2}, "image/png");
        misskey.attach(misskey.note(bob, "with a file"), kept);
        Account alice = StandInLogin.loginAs(server, "alice");
        Activity screen = openFromHub(alice, "Maintenance", com.fenbevex.tusky.components.admin.ui.server.maintenance.AdminMaintenanceActivity.class);
        View root = screen.getWindow().getDecorView();
        View card = await(root, "Remove unused files");
        while (!(card.findViewById(R.id.button) != null && card.findViewById(R.id.state) != null)) card = (View) card.getParent();
        card.findViewById(R.id.button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An effectively final copy is needed because card is reassigned in the loop above and the
        // lambda cannot capture it.
        View shownCard = card;
        waitOn(root, () -> ((TextView) shownCard.findViewById(R.id.state)).getText().toString().startsWith("Done"));
        // The drive must now equal a list holding only the kept file's map.
        assertEquals(List.of(kept), misskey.driveFiles());
    }

    /** A known server's media deleted from its pane; a relay removed from the relays list. */
    @Test
    public void instanceFilesAndRelaysAreRemoved() throws Exception {
        // faruser gets host far.example while nearuser stays local, so deleting far.example's
        // media must leave only near.png.
        Map<String, Object> far = misskey.user("faruser");
        far.put("host", "far.example");
        Map<String, Object> near = misskey.user("nearuser");
        misskey.driveFile(far, "far.png", new byte[]{1}, "image/png");
        misskey.driveFile(near, "near.png", new byte[]{2}, "image/png");
        misskey.instance("far.example");
        misskey.addRelay("https://relay.one/inbox");
        misskey.addRelay("https://relay.two/inbox");
        Account alice = StandInLogin.loginAs(server, "alice");

        Activity instances = openFromHub(alice, "Instances", com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity.class);
        tap(instances.getWindow().getDecorView(), "far.example");
        View pane = next(instances).getWindow().getDecorView();
        // A null username means nothing is typed into the confirmation dialog.
        act(pane, "Delete media", null);
        waitFor(() -> misskey.driveFiles().size() == 1);
        assertEquals("near.png", misskey.driveFiles().get(0).get("name"));
        waitOn(pane, () -> shown(pane, "Deleting the media…"));

        Activity relays = openFromHub(alice, "Relays", com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity.class);
        View root = relays.getWindow().getDecorView();
        View row = await(root, "https://relay.one/inbox");
        while (row.findViewById(R.id.more) == null) row = (View) row.getParent();
        row.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Dialog before = ShadowDialog.getLatestDialog();
        // This test uses the menu item at index 0 to remove the relay.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        confirm(root, before, null);
        // The message comes before the list reloads (RelaysViewModel.unfollow), and first waits for the pane's
        // "Deleting the media…" to go: each is waited for on its own.
        waitOn(root, () -> find(root, "Relay removed") != null);
        waitOn(root, () -> find(root, "https://relay.one/inbox") == null);
        // Only the second relay's inbox is left.
        assertEquals(List.of("https://relay.two/inbox"), misskey.relayInboxes());
    }

    /** A report's pane forwards it and keeps a note; its reported note is marked sensitive, then deleted. */
    @Test
    public void reportIsForwardedAndItsNoteHandled() throws Exception {
        Map<String, Object> carol = misskey.user("carol");
        Map<String, Object> dave = misskey.user("dave");
        dave.put("host", "far.example");
        Map<String, Object> bob = misskey.user("bob");
        Map<String, Object> pills = misskey.note(bob, "Buy cheap pills");
        Map<String, Object> file = misskey.driveFile(bob, "pills.png", new byte[]{1}, "image/png");
        misskey.attach(pills, file);
        // The first report is against a remote user; the second carries a note URL built from the
        // server's own address, which the pane resolves to bob's post.
        misskey.report(carol, dave, "spam from afar");
        misskey.report(carol, bob, "spam http://" + server.address() + "/notes/" + pills.get("id"));
        Account alice = StandInLogin.loginAs(server, "alice");

        Activity list = openFromHub(alice, "Reports", com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity.class);
        View pane = openReport(list, "spam from afar");
        // The remote handle and "Resolve report" together show that the report has loaded.
        waitOn(pane, () -> find(pane, "@dave@far.example") != null && find(pane, "Resolve report") != null);
        // Forward is triggered by calling the report fragment's toolbar handler directly with a
        // RoboMenuItem for admin_report_forward.
        reportFragment(((androidx.fragment.app.FragmentActivity) shownReport).getSupportFragmentManager())
                .onToolbarMenuItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.admin_report_forward));
        waitOn(pane, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Answers whichever AlertDialog is latest and showing, with nothing typed.
        confirmIfAsked(null);
        // The forwarded report is the first one seeded, at index 0.
        waitFor(() -> Boolean.TRUE.equals(misskey.reports().get(0).get("forwarded")));
        waitOn(pane, () -> shown(pane, "Report forwarded"));
        // dump only prints the pane's texts; it asserts nothing.
        dump(pane);

        View other = openReport(list, "spam http");
        // findTrimmed is used for the post's text and the "More" button.
        waitOn(other, () -> findTrimmed(other, "Buy cheap pills") != null && findTrimmed(other, "More") != null);
        menuItem(other, "Mark sensitive");
        waitFor(() -> Boolean.TRUE.equals(file.get("isSensitive")));
        // The pane runs one action at a time on a post (its card busy meanwhile): a tap made before the mark's
        // answer is taken is dropped, so the delete waits for the mark's message, as a moderator would.
        waitOn(other, () -> shown(other, "Post marked sensitive"));
        Dialog before = ShadowDialog.getLatestDialog();
        menuItem(other, "Delete as moderator");
        confirm(other, before, null);
        // Deleting as moderator removes the note from the server.
        waitFor(() -> !misskey.hasNote(pills.get("id")));
    }

    // ---- helpers ----

    private View openAccount(Activity list, String handle) throws Exception {
        // Taps the handle in the list. If no activity was started, the pane opened on the same
        // screen and the list's root is used; otherwise the started activity is built.
        // peekNextStartedActivity leaves the intent in place, and next consumes it. "Delete"
        // appearing marks the pane as loaded.
        View root = list.getWindow().getDecorView();
        tap(root, handle);
        Intent started = shadowOf(list).peekNextStartedActivity();
        View pane = started == null ? root : next(list).getWindow().getDecorView();
        waitOn(pane, () -> find(pane, "Delete") != null);
        return pane;
    }

    private View openReport(Activity list, String text) throws Exception {
        View root = list.getWindow().getDecorView();
        View row = null;
        // Polls on the test thread every 50 ms for up to 20 seconds, running Screens.layout each
        // time, until a visible text containing the given text appears.
        for (long end = System.currentTimeMillis() + 20_000; row == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            com.fenbevex.tusky.Screens.layout(root);
            row = contains(root, text);
        }
        // When nothing is found, the screen's texts are printed.
        if (row == null) dump(root);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent started = shadowOf(list).peekNextStartedActivity();
        // shownReport keeps the activity that shows the pane, which is either the list itself or a
        // newly started activity; the report test reads it to reach the fragment.
        shownReport = started == null ? list : next(list);
        return shownReport.getWindow().getDecorView();
    }

    /**
     * Written by each openReport and read afterwards by the report test.
     */
    private Activity shownReport;

    /** The report pane's fragment (its toolbar menu: forward), found among the screen's fragments. */
    private static unnamed.AdminReportFragment reportFragment(androidx.fragment.app.FragmentManager fragments) {
        // Searches depth-first through each fragment's child managers and returns the first
        // AdminReportFragment found, or null if there is none.
        for (androidx.fragment.app.Fragment f : fragments.getFragments()) {
            if (f instanceof unnamed.AdminReportFragment) return (unnamed.AdminReportFragment) f;
            unnamed.AdminReportFragment inner = reportFragment(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Takes the next started intent (consuming it), loads the activity class named by its
     * component, and builds and sets that activity up with the same intent.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the action's row and confirms the dialog it asks in, typing the username where asked. */
    private static void act(View pane, String action, String username) throws Exception {
        // The dialog that was latest before the tap is remembered so that confirm can recognise
        // the one the action raises.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(pane, action);
        confirm(pane, before, username);
    }

    /** Waits for the dialog an action asks in (the latest, other than before) to show, and confirms it. */
    private static void confirm(View root, Dialog before, String username) throws Exception {
        // Waits until a dialog other than before is showing, then answers it with the username.
        waitOn(root, () -> asked(before));
        confirmIfAsked(username);
    }

    /**
     * Confirms the dialog of an action that may ask: waits until it shows, or until the screen has taken the
     * action's answer (answered) without asking.
     */
    private static void confirmIfAsked(View root, Dialog before, java.util.function.BooleanSupplier answered) throws Exception {
        // The wait ends on either outcome, but the dialog is answered only if a new one is
        // actually showing.
        waitOn(root, () -> asked(before) || answered.getAsBoolean());
        if (asked(before)) confirmIfAsked(null);
    }

    /** Whether a dialog other than before is the latest and showing. */
    private static boolean asked(Dialog before) {
        // Compares by identity, so a dialog counts as asked only if it is a different object from
        // before and is currently showing.
        return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Does nothing unless the latest dialog is a showing AlertDialog. The username is typed only
     * when both the confirmInput field and a username exist, and the positive button is clicked
     * once it is enabled.
     */
    private static void confirmIfAsked(String username) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing() || !(d instanceof AlertDialog)) return;
        TextView input = d.findViewById(R.id.confirmInput);
        if (input != null && username != null) input.setText(username);
        View ok = ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(d.getWindow().getDecorView(), ok::isEnabled);
        ok.performClick();
    }

    private static void tap(View root, String text) throws Exception {
        // The text is awaited first; when it never appears, the screen is printed and an
        // AssertionError names the missing text.
        View v = await(root, text);
        if (v == null) {
            dump(root);
            throw new AssertionError("no " + text);
        }
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static void menuItem(View pane, String title) {
        // Opens the "More" menu and calls the popup's listener directly for the first item whose
        // title matches exactly; an AssertionError is thrown if none does.
        findTrimmed(pane, "More").performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    /** Waits as Screens.waitFor does, printing the screen's texts when it is not reached. */
    private static void waitOn(View root, java.util.function.BooleanSupplier done) throws Exception {
        try {
            // On failure the screen and all shown dialogs are printed, and the original error is
            // rethrown.
            waitFor(root, done);
        } catch (AssertionError e) {
            dump(root);
            dumpDialogs();
            throw e;
        }
    }

    /** Whether the screen or a shown dialog holds a text with this in it. */
    private static boolean shown(View root, String text) {
        // Looks on the screen first and then in each showing dialog, matching any part of a text.
        if (contains(root, text) != null) return true;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && contains(d.getWindow().getDecorView(), text) != null) return true;
        return false;
    }

    /**
     * This exact-match overload is chosen whenever the argument's static type is ViewGroup, as in
     * the dashboard climb.
     */
    private static boolean shown(ViewGroup group, String text) {
        return find(group, text) != null;
    }

    private static View contains(View v, String text) {
        // Depth-first search returning the first TextView that is itself VISIBLE and contains the
        // text; ancestors' visibility is not checked.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = contains(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clickable view (an emoji's cell) described by, or holding a text with, this. */
    private static View described(View v, String text) {
        // Returns the first view that is clickable and visible and whose content description, or
        // any text below it, contains the given text.
        if (v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE
                && ((v.getContentDescription() != null && v.getContentDescription().toString().contains(text)) || contains(v, text) != null)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = described(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The selected emoji's copy-to-this-server action, on the screen or in a shown sheet. */
    private static View copyButton(View root) {
        // A copy button on the screen must be shown; one inside a dialog must be VISIBLE in a
        // dialog that is showing.
        View v = root.findViewById(R.id.copyToServer);
        if (v != null && v.isShown()) return v;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            v = d.getWindow().getDecorView().findViewById(R.id.copyToServer);
            if (v != null && d.isShowing() && v.getVisibility() == View.VISIBLE) return v;
        }
        return null;
    }

    private static void dumpDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Each dialog's toString is printed ahead of its texts so that the output can be told
            // apart by dialog.
            System.out.println("DIALOG " + d);
            dump(d.getWindow().getDecorView());
        }
    }

    static void dump(View v) {
        // Prints each visible, non-empty TextView as a "TEXT" line, depth-first.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) System.out.println("TEXT " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i));
    }
}
