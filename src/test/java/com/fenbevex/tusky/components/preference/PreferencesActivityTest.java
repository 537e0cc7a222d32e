/*
 * Robolectric tests that drive the settings screen the way a user would. Each test builds
 * PreferencesActivity, clicks a row of the SettingsFragment2 hub in hub_container, and then checks
 * one of three things: the page placed in fragment_container, the default SharedPreferences, or
 * the accounts held by the Koin AccountManager. Dialogs are reached through
 * ShadowDialog.getLatestDialog after the main looper is idled, and the type and pick helpers wrap
 * that open, fill and confirm sequence for text rows and list rows. Accounts, server capabilities
 * and catalogues are saved before the activity is built. Results that arrive later are polled with
 * Screens.waitFor rather than asserted at once.
 */
package com.fenbevex.tusky.components.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.fenbevex.tusky.AboutActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.entity.Status;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Account;
import unnamed.AccountManager;
import unnamed.AccountSettingsFragment;
import unnamed.CacheSettingsFragment;
import unnamed.CatalogueEntry;
import unnamed.CrashReportHandler;
import unnamed.FederatedEmojiSettingsFragment;
import unnamed.InstanceRepository;
import unnamed.SemanticVersion;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.SettingsFragment2;
import unnamed.Software;
import unnamed.TransferAndCrashSettingsFragment;
import unnamed.TranslationManager;

import social.ree.chudsky.R;

/**
 * The class has no fields and no setup methods, so each test builds its own activity and saves the
 * account or server data it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {
    /**
     * Storing a new theme and then pressing the toolbar's back arrow must start MainActivity with
     * FLAG_ACTIVITY_CLEAR_TASK, which empties the current task before the main screen starts.
     */
    @Test
    public void leavingAfterAThemeChangeRebuildsTheMainScreen() {
        Account account = new Account("example.org", "token", "alice", "alice");
        // The account is marked active before it is saved, so it becomes the AccountManager's
        // active account.
        account.isActive = true;
        KoinJavaComponent.<AccountManager>get(AccountManager.class).saveAccount(account);
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // Before any page is opened, the toolbar in the hub's app bar shows the title Settings.
        assertEquals("Settings", ((Toolbar) settings.getBinding().hubAppBar.toolbar).getTitle().toString());

        // commit() writes synchronously, unlike apply(), so the new theme value is stored before
        // the back press reads it.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("appTheme", "black").commit();
        Toolbar hubToolbar = (Toolbar) settings.getBinding().hubAppBar.toolbar;
        // The toolbar's navigation button is an ImageButton child. Clicking every ImageButton
        // child reaches it without depending on its child index.
        for (int i = 0; i < hubToolbar.getChildCount(); i++) {
            if (hubToolbar.getChildAt(i) instanceof ImageButton) {
                hubToolbar.getChildAt(i).performClick();
            }
        }

        // The shadow records started intents instead of launching them. If nothing was started
        // this returns null and the next line fails.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Other flags may be set as well; only the CLEAR_TASK bit is checked.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * The hub lists its pages; a tap opens the page over the hub, and turning its crash-report
     * switch on stores the key the app's start reads and installs the handler at once.
     */
    @Test
    public void aHubPageOpensAndItsSwitchIsStored() {
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        // A page row on the hub swaps the matching fragment into fragment_container; it does not
        // start a new activity.
        hub.findPreference("TRANSFER_AND_CRASH").performClick();

        TransferAndCrashSettingsFragment page = (TransferAndCrashSettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The panes report open while the page is shown beside or over the hub.
        assertTrue(settings.getBinding().settingsPanes.isOpen());
        // The default uncaught exception handler is global to the process. It is saved here and
        // put back in finally, so the CrashReportHandler installed by the switch does not stay in
        // place for later tests in the same run.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            ((SwitchPreferenceCompat) page.findPreference("enableCrashHanlder")).performClick();
            // With a default of false, a key that was never written fails this assert just as a
            // stored false does.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("enableCrashHanlder", false));
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportHandler);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        // The first back press closes the open page instead of finishing the activity, so
        // afterwards the panes report closed.
        settings.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(settings.getBinding().settingsPanes.isOpen());
    }

    /** The media page's picture size row shows its choice above what the setting does (CommonUtils.setRowSubtitle). */
    @Test
    public void theMediaPageRowsShowTheirChoiceAndWhatTheyDo() {
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("MEDIA").performClick();
        PreferenceFragmentCompat media = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ListPreference size = media.findPreference("uploadPictureSize");
        // The expected summary is two lines: the label of the chosen entry, a newline, then the
        // fixed string that describes the setting.
        assertEquals(size.getEntry() + "\n" + settings.getString(R.string.settings_picture_size_summary), size.getSummary().toString());
    }

    /**
     * The posting page's row keeps the days typed as the active account's default post expiry (in
     * seconds, what a new post starts with); more than ten years is refused.
     */
    @Test
    public void thePostingPageSetsTheDefaultPostExpiry() {
        Account account = new Account("example.org", "token", "1", "alice");
        account.isActive = true;
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        accounts.saveAccount(account);
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("POSTING").performClick();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // With no expiry stored on the new account, the row reads Never.
        EditTextPreference row = page.findPreference("postExpiry");
        assertEquals("Never", row.getSummary().toString());

        // Seven days are stored in seconds: 7 × 86400 = 604800.
        type(row, "7");
        assertEquals(Integer.valueOf(7 * 86400), accounts.activeAccount.postExpiresIn);
        // The summary is shown in days again, built from the stored seconds.
        assertEquals("7 days", row.getSummary().toString());
        // 4000 days is more than ten years, so the input is refused and postExpiresIn keeps the
        // 604800 seconds stored above.
        type(row, "4000");
        assertEquals(Integer.valueOf(7 * 86400), accounts.activeAccount.postExpiresIn);
    }

    /**
     * The notifications page's rows set what the active account is notified of and whom
     * notifications come from, which the senders category then names.
     */
    @Test
    public void theNotificationsPageSetsWhatTheAccountIsNotifiedOf() {
        Account account = new Account("example.org", "token", "1", "alice");
        account.isActive = true;
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        accounts.saveAccount(account);
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("NOTIFICATIONS").performClick();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // A single click toggles each switch. The asserts below show that mentions end up off and
        // the following-only filter ends up on.
        page.findPreference("notificationsMentioned").performClick();
        page.findPreference("notificationsOnlyFollowing").performClick();
        // The minimum follower count goes through the text dialog and is stored as the integer 10.
        type(page.findPreference("notificationsMinFollowers"), "10");
        assertFalse(accounts.activeAccount.notificationsMentioned);
        assertTrue(accounts.activeAccount.filterFollows);
        assertEquals(10, accounts.activeAccount.minFollowers);
        // The parent category's summary names the active sender filters, joined by a comma and a
        // space, in the order the rows appear.
        assertEquals("Accounts I follow, At least 10 followers",
                page.findPreference("notificationsOnlyFollowing").getParent().getSummary().toString());
    }

    /** The notifications page's admin switch hides the admin notification types on every account. */
    @Test
    public void theAdminSwitchHidesAdminNotificationsOnEveryAccount() {
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        Account active = new Account("example.org", "token", "1", "alice");
        active.isActive = true;
        accounts.saveAccount(active);
        // This second account is never made active, so it shows that the switch also changes
        // accounts other than the active one.
        Account other = new Account("example.com", "token2", "2", "bob");
        accounts.saveAccount(other);
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("NOTIFICATIONS").performClick();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        page.findPreference("notificationsHideAdmin").performClick();
        for (Account account : accounts.accounts) {
            // The notificationTypes text is passed as the assert message, so a failure prints what
            // the account actually holds.
            assertTrue(account.notificationTypes, account.notificationTypes.contains("admin.sign_up"));
            assertTrue(account.notificationTypes.contains("admin.report"));
        }
        // A second click turns the switch off, and the admin types are removed again from every
        // account.
        page.findPreference("notificationsHideAdmin").performClick();
        for (Account account : accounts.accounts) {
            assertFalse(account.notificationTypes.contains("admin.report"));
        }
    }

    /** The hub's search row finds a page's preference by words of its title; a tap opens the page at it. */
    @Test
    public void theSearchFindsAPreferenceAndOpensItsPage() {
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("settingsSearch").performClick();
        // The search row opens an AlertDialog. The latest dialog that Robolectric saw is taken as
        // that dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Even with the mixed case and the comma, the query must match exactly one preference.
        Screens.findEditText(dialog.getWindow().getDecorView()).setText("Crashes, REPORT");
        // The result list is found as the second child of the search field's parent, so this
        // depends on the dialog placing the list right after the field.
        ListView results = (ListView) ((ViewGroup) Screens.findEditText(dialog.getWindow().getDecorView()).getParent()).getChildAt(1);
        assertEquals(1, results.getAdapter().getCount());

        // Clicking result 0 opens that preference's page in fragment_container and dismisses the
        // dialog.
        results.performItemClick(null, 0, 0);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TransferAndCrashSettingsFragment);
        assertFalse(dialog.isShowing());
    }

    /** The hub's about row opens the about screen, which shows the app's name and version. */
    @Test
    public void theAboutRowOpensTheAboutScreen() {
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("ABOUT").performClick();

        // Unlike the page rows, the about row starts a separate activity.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is replayed into a new AboutActivity, because Robolectric does not
        // launch started activities by itself.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertEquals("About", about.getSupportActionBar().getTitle().toString());
        // The version line is the app name followed by its version name.
        assertEquals("Chudsky 1.0", about.getBinding().versionTextView.getText().toString());
    }

    /**
     * The hub's translation row opens the translation page; DeepL and German picked in its lists
     * show DeepL's key row and are the service and language the translation manager works with.
     */
    @Test
    public void theTranslationPageSetsWhatTheTranslatorUses() {
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("TRANSLATION").performClick();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Before a service is chosen, the API key row is hidden.
        assertFalse(page.findPreference("translationDeepLApiKey").isVisible());

        // The service and the language are picked by their stored values, not by their labels.
        pick(page.findPreference("translationService"), "deepl");
        pick(page.findPreference("translationTargetLanguage"), "de");
        assertEquals("DeepL", page.findPreference("translationService").getSummary().toString());
        assertTrue(page.findPreference("translationDeepLApiKey").isVisible());
        assertFalse(page.findPreference("translationLibreTranslateUrl").isVisible());
        Status status = new Gson().fromJson("{\"id\":\"42\"}", Status.class);
        // The cache key joins its parts with a vertical bar: the 1L passed in, the status id 42, a
        // null part, then the target language and the service. Finding de and deepl in it shows
        // that the translation manager reads the choices just stored.
        assertEquals("1|42|null|de|deepl", KoinJavaComponent.<TranslationManager>get(TranslationManager.class).cacheKey(status, 1L));
    }

    /**
     * On a Mitra server the account page's delete row asks for the account's username: its delete
     * button is enabled only once that name (a leading "@" and spaces aside) is typed.
     */
    @Test
    public void theDeleteAccountRowAsksForTheUsername() {
        Account account = new Account("example.org", "token", "1", "alice");
        account.isActive = true;
        KoinJavaComponent.<AccountManager>get(AccountManager.class).saveAccount(account);
        // The capabilities are registered for the active account's domain before the activity is
        // built, so the account page sees this server software and version.
        KoinJavaComponent.<ServerInfoRepository>get(ServerInfoRepository.class).setCapabilities("example.org",
                new ServerCapabilities(Software.MITRA, new SemanticVersion(4, 14, 0), null, null, false, null));
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("ACCOUNT").performClick();
        AccountSettingsFragment page = (AccountSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        page.findPreference("deleteAccount").performClick();
        // The username dialog is posted to the main looper, so the looper is idled before the
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button delete = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        EditText username = dialog.findViewById(R.id.firstInput);
        // While the field is empty, the delete button stays disabled.
        assertFalse(delete.isEnabled());
        // A prefix of the username is not enough; only the full name enables the button.
        username.setText("alic");
        assertFalse(delete.isEnabled());
        // A leading space and a leading @ are ignored when the typed text is compared with the
        // username.
        username.setText(" @alice");
        assertTrue(delete.isEnabled());
    }

    /** Opens the text row's dialog, types the text and confirms it. */
    private static void type(EditTextPreference row, String text) {
        row.performClick();
        // Idling runs the posted work, so the row's dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.findEditText(dialog.getWindow().getDecorView()).setText(text);
        // Pressing the positive button saves the text through the row's change listeners.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A second idle lets any work posted by those listeners finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The federated emoji page refuses a text that names no server, and a kept server's menu
     * removes it from the stored catalogues and from the page.
     */
    @Test
    public void theFederatedEmojiPageRefusesABadDomainAndRemovesAServer() throws Exception {
        InstanceRepository catalogues = KoinJavaComponent.get(InstanceRepository.class);
        // One catalogue with no emojis is saved before the page opens, so the page starts with
        // that server listed.
        catalogues.saveInstances(java.util.List.of(new CatalogueEntry("emoji.example.org", java.util.List.of())));
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("FEDERATED_EMOJI").performClick();
        FederatedEmojiSettingsFragment page = (FederatedEmojiSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        type(page.findPreference("federatedEmojiAdd"), "not a server");
        // The check of the domain ends asynchronously, so the status row's visibility is polled.
        waitFor(() -> page.findPreference("federatedEmojiStatus").isVisible());
        assertEquals(settings.getString(R.string.federated_emoji_invalid_domain), page.findPreference("federatedEmojiStatus").getTitle().toString());

        PreferenceCategory servers = page.findPreference("federatedEmojiInstances");
        // Index 1 is taken as the saved server's row. After the removal, the category is expected
        // to hold one row.
        waitFor(() -> servers.getPreferenceCount() == 2);
        servers.getPreference(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
        // Both the stored catalogue list and the page must empty before the wait ends.
        waitFor(() -> catalogues.instancesState.getValue().isEmpty() && servers.getPreferenceCount() == 1);
    }

    /** A server added on the federated emoji page (the stand-in, asked over plain HTTP as the app's API is) lists its emojis. */
    @Test
    public void theFederatedEmojiPageAddsAServersEmojis() throws Exception {
        // The server is started inside this test and stopped in finally, even when an assert
        // fails.
        social.ree.chudsky.stubs.server.MastodonStandIn server = social.ree.chudsky.stubs.server.MastodonStandIn.start(0);
        try {
            Account alice = com.fenbevex.tusky.StandInLogin.loginAs(server, "alice");
            // An emoji pack is created on the server, and then one file, blobcat, is added to it.
            Screens.request(server, alice, "POST", "/api/v1/pleroma/emoji/pack?name=blobs", "");
            Screens.request(server, alice, "POST", "/api/v1/pleroma/emoji/packs/files?name=blobs", "shortcode=blobcat&filename=blobcat.png");
            PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
            ((SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container)).findPreference("FEDERATED_EMOJI").performClick();
            FederatedEmojiSettingsFragment page = (FederatedEmojiSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

            // The server's host and port are typed as the domain to add.
            type(page.findPreference("federatedEmojiAdd"), server.address());
            PreferenceCategory servers = page.findPreference("federatedEmojiInstances");
            // The new server's row shows the summary 1, matching the single emoji added above. It
            // is polled because the fetch is asynchronous.
            waitFor(() -> servers.getPreferenceCount() == 2 && "1".contentEquals(servers.getPreference(1).getSummary()));
            assertEquals(server.address(), servers.getPreference(1).getTitle().toString());
        } finally {
            server.stop();
        }
    }

    /** Opens the list row's dialog and taps the entry whose value is given. */
    private static void pick(ListPreference row, String value) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row.findIndexOfValue(value), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The hub's cache row opens the cache page, which shows the images Glide has on disk; its clear
     * all row (the stored posts, then the images) empties that folder and the page then shows it
     * empty. The timeline row offers its default.
     */
    @Test
    public void theCachePageShowsTheImageCacheAndClearsAll() throws Exception {
        // Glide keeps one instance for the process; this test's app has its own cache folder.
        com.bumptech.glide.Glide.tearDown();
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // Glide's default disk cache folder sits under the cache directory. A 5000-byte file
        // written there gives a known image cache size.
        File images = new File(settings.getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        Files.write(new File(images, "picture.0").toPath(), new byte[5000]);
        // One row is inserted into StoredStatus so that the stored posts cache is not empty.
        KoinJavaComponent.<unnamed.CacheRepository>get(unnamed.CacheRepository.class).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO StoredStatus (owner, id, json, authorId, createdAt, fetchedAt, startedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{1L, "1", "{}", "1", 0L, 0L, 0L, 1L});
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("CACHE").performClick();

        CacheSettingsFragment page = (CacheSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The expected summary formats 5000 bytes the same way the page formats them.
        String used = settings.getString(R.string.pref_summary_cache_used, Formatter.formatShortFileSize(settings, 5000));
        waitFor(() -> used.contentEquals(String.valueOf(page.clearImagesPreference.getSummary())));
        String empty = settings.getString(R.string.pref_summary_cache_used, Formatter.formatShortFileSize(settings, 0));
        // The posts row must not read as empty once the inserted row is counted.
        assertFalse(empty.contentEquals(String.valueOf(page.clearPostsPreference.getSummary())));
        // With nothing stored for timelineCacheDays, the row shows its default entry.
        assertEquals("14 days", ((ListPreference) page.findPreference("timelineCacheDays")).getEntry().toString());

        // Clear all removes the stored posts and then the images. Both summaries are then polled
        // down to the formatted zero size.
        page.clearAllPreference.performClick();
        waitFor(() -> empty.contentEquals(String.valueOf(page.clearImagesPreference.getSummary())));
        assertFalse(new File(images, "picture.0").exists());
        waitFor(() -> empty.contentEquals(String.valueOf(page.clearPostsPreference.getSummary())));
        // After clearing, the clear all row is enabled.
        assertTrue(page.clearAllPreference.isEnabled());
    }
}
