/*
 * Drives the app-update settings page and the main screen's consent dialog under Robolectric
 * against a MastodonStandIn server that each test starts and stops. The first test publishes a
 * release with an APK, points the feed-owner preference at the publishing account, turns on the
 * automatic switch and clicks check. It then runs the update worker by hand, checks the downloaded
 * file and expects an install intent. The other tests check that the subscribe switch and the
 * consent dialog follow the releases account for the right signed-in account. FileProvider's
 * static roots are cleared around every test so each one resolves its own cache folder.
 */
package com.fenbevex.tusky.components.updates;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.preference.PreferencesActivity;
import androidx.preference.TwoStatePreference;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AppUpdatesPreferenceFragment;
import unnamed.SettingsFragment2;

@RunWith(RobolectricTestRunner.class)
public class AppUpdatesTest {
    /**
     * Set anew in setUp for every test and read by the helpers and test bodies through address()
     * and its account calls.
     */
    private MastodonStandIn server;
    /** An APK of the app at version code 2 ("2.0"), as aapt makes it from a manifest alone. */
    private static final String APK = "UEsDBBQAAgAIAAAAIQBWupGriQEAAKADAAATAAAAQW5kcm9pZE1hbmlmZXN0LnhtbJWSvzJDQRTGv8115SIhjMLfTqVIMBpK"
            + "lEZjRmE0RkLu5I9MEobOAyg8gvEECrVHUHoYBX679krcjBl257tn73e+c/ac3Q0U6T6QjBa0m5EK6o2jvvUcWAeH4A48gDfw"
            + "DgpG2gFX4BY8gWfwAl7BmC5VUVsdxTpXU9t8yzCDnj0dq+E8kzqBaaiFpw6zT0RNBz/U0uwfVMluze/cWVZNuDaeGCstq6ou"
            + "s6VNlZgd8lbRNlB2VEzpi37XEnyL/Up4KuhKA3nldmvBn6A71pnbfwamzl9XpyjbZNrSheug/Evt/4npnWHk6m/Cn7r6unBT"
            + "2HOqifHU6cRWXnEdVclXxlvTNbpAa7ArrIa1ii16SBk8G+7ubPe2qphoW1lyKzcmol5pPmPMAmiHxnSATMHxPDN9MIawof2H"
            + "f+zj7RhlPc3M+lMMvbW+iCeX8RzPSznXq4Jckq9Pt+g5nrjyXpf3/qzr4osb68Vo/ItzsZYbScXaepewQ331Tvh6kxH4XtOa"
            + "hA9TvZoUn5zNJ1BLAQIXAxQAAgAIAAAAIQBWupGriQEAAKADAAATAAAAAAAAAAAAIAC2gQAAAABBbmRyb2lkTWFuaWZlc3Qu"
            + "eG1sUEsFBgAAAAABAAEAQQAAALoBAAAAAA==";

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        // Cleared before as well as after, so a test never resolves its authority against roots
        // left by a test run before this class.
        forgetFileProviderRoots();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
        forgetFileProviderRoots();
    }

    /** FileProvider keeps each authority's roots (a test's own cache folder) for the process. */
    private static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map on FileProvider, so it is reached by reflection; emptying
        // it makes FileProvider rebuild an authority's roots from the current context.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * The settings' app-update page checks the release feed (the maker's outbox, here the
     * stand-in's) for a newer version than the installed one, downloads its APK and installs it.
     */
    @Test
    public void checkFindsANewerVersionAndDownloadsIt() throws Exception {
        // The decoded bytes are kept so the downloaded file can be compared with them byte for
        // byte.
        byte[] apk = java.util.Base64.getDecoder().decode(APK);
        // The post names version 2.0 and the file name that the attachment carries, so the check
        // can match it against the installed version.
        server.publishRelease("maintainer", "Chudsky 2.0", "Chudsky 2.0 (2): chudsky-2.0.apk", "chudsky-2.0.apk", apk);
        PreferencesActivity settings = openSettings();
        server.addRemoteAccount("releases@social.example");
        // commit() writes before it returns, so the feed owner is in place before the page opens
        // on the next line.
        PreferenceManager.getDefaultSharedPreferences(settings).edit()
                .putString("appUpdatesFeedOwner", "http://" + server.address() + "/users/maintainer").commit();
        AppUpdatesPreferenceFragment page = openPage(settings);
        // Install stays disabled while no update has been downloaded.
        assertFalse(page.findPreference("appUpdatesInstall").isEnabled());
        TwoStatePreference automatic = page.findPreference("appUpdatesAutomatic");
        // The switch is enabled only some time after the page opens, so the click waits for it; a
        // click on a disabled preference would do nothing.
        waitFor(automatic::isEnabled);
        automatic.performClick();
        assertTrue(automatic.isChecked());
        // The click also persists the switch under the same key that the page uses.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("appUpdatesAutomatic", false));

        page.findPreference("appUpdatesCheck").performClick();
        // The check queues unique work under the worker's name, and exactly one entry is expected.
        assertEquals(1, WorkManager.getInstance(settings).getWorkInfosForUniqueWork(AppUpdateWorker.WORK_NAME).get().size());
        // The work as WorkManager runs it (its network is not here), made by the app's worker factory.
        WorkManager.getInstance(settings).cancelUniqueWork(AppUpdateWorker.WORK_NAME).getResult().get();
        // A direct executor runs every task on the calling thread, so the worker's whole run
        // happens inside runBlocking below.
        Executor direct = Runnable::run;
        // The input sets force to true; run attempt and generation are both 0 and no tags are
        // given.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putBoolean("force", true).build(),
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), null, null, null);
        Context app = settings.getApplicationContext();
        // The application implements Configuration.Provider, so its own worker factory builds the
        // worker; createWorkerWithDefaultFallback builds it by class name if that factory returns
        // none.
        ListenableWorker worker = ((Configuration.Provider) app).getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, AppUpdateWorker.class.getName(), params);
        // runBlocking hands the lambda a continuation c, which lets Java call the suspending
        // doWork and wait for its result.
        assertEquals(ListenableWorker.Result.success(),
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ((AppUpdateWorker) worker).doWork(c)));
        // The worker saves the APK as update.apk under app-updates in the cache folder.
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getCacheDir(), "app-updates/update.apk").toPath()));

        // The page enables install once it sees the download, and its summary then shows the
        // downloaded version name.
        waitFor(() -> page.findPreference("appUpdatesInstall").isEnabled());
        assertEquals("2.0", page.findPreference("appUpdatesInstall").getSummary().toString());
        // Makes canRequestPackageInstalls() report true when the install click asks.
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        page.findPreference("appUpdatesInstall").performClick();
        // A one-element array lets the lambda hand the intent it found back to the test.
        Intent[] install = new Intent[1];
        // getNextStartedActivity takes intents off a queue, so the loop skips any earlier ones
        // until it reaches a VIEW intent.
        waitFor(() -> (install[0] = shadowOf(settings).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        // The APK MIME type is what lets the intent open a package installer.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    /**
     * The subscribe switch, whose row names the user's own account as the one that follows, follows the releases
     * account (a remote account its server knows) with notifications of its posts; the releases row opens its profile.
     */
    @Test
    public void subscribeSwitchFollowsTheReleasesAccount() throws Exception {
        // alice is the signed-in account here, since openSettings logs her in.
        PreferencesActivity settings = openSettings();
        server.addRemoteAccount("releases@social.example");
        AppUpdatesPreferenceFragment page = openPage(settings);
        TwoStatePreference subscribe = page.findPreference("appUpdatesSubscribe");
        waitFor(subscribe::isEnabled);
        // Starts unchecked because alice does not yet follow the releases account.
        assertFalse(subscribe.isChecked());
        // The summary starts with the signed-in account's handle at the server address; the
        // failure message prints the whole summary.
        assertTrue(subscribe.getSummary().toString(), subscribe.getSummary().toString().startsWith("@alice@" + server.address() + " follows "));

        subscribe.performClick();
        waitFor(subscribe::isChecked);
        // notifiedOf reports whether alice follows the releases account with notifications of its
        // posts turned on.
        assertTrue(server.notifiedOf("alice", "releases@social.example"));
        assertEquals(settings.getString(R.string.app_updates_subscribed), page.findPreference("appUpdatesSubscriptionStatus").getSummary().toString());
        page.findPreference("appUpdatesReleases").performClick();
        Intent[] profile = new Intent[1];
        waitFor(() -> (profile[0] = shadowOf(settings).getNextStartedActivity()) != null);
        // The releases row opens the account's profile in AccountActivity.
        assertEquals(AccountActivity.class.getName(), profile[0].getComponent().getClassName());
    }

    /**
     * The main screen's consent dialog reads whether the active account (bob, after alice) follows the releases
     * account, and its Save follows it for bob alone, keeping the automatic switch as set.
     */
    @Test
    public void consentDialogSaveFollowsForTheActiveAccount() throws Exception {
        server.addRemoteAccount("releases@social.example");
        // bob logs in after alice and so becomes the active account.
        StandInLogin.login(server, "alice");
        StandInLogin.login(server, "bob");
        // setup() takes the activity through create, start and resume, and the consent dialog is
        // shown after that.
        com.fenbevex.tusky.MainActivity main = Robolectric.buildActivity(com.fenbevex.tusky.MainActivity.class).setup().get();
        androidx.fragment.app.DialogFragment[] consent = new androidx.fragment.app.DialogFragment[1];
        // The dialog is looked up by its fragment tag until it appears.
        waitFor(() -> (consent[0] = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("appUpdateConsent")) != null);
        android.view.View view = consent[0].getDialog().getWindow().getDecorView();
        // The not-subscribed text shows only once the dialog has read bob's follow state, so the
        // switch and Save are used only after that.
        waitFor(() -> com.fenbevex.tusky.Screens.findText(view, main.getString(R.string.app_updates_not_subscribed)) != null);
        ((android.widget.CompoundButton) view.findViewById(R.id.automatic)).setChecked(false);
        ((androidx.appcompat.app.AlertDialog) consent[0].getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The fragment goes away once Save has done its work, so the assertions below see the
        // result.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("appUpdateConsent") == null);
        assertTrue(server.notifiedOf("bob", "releases@social.example"));
        assertFalse(server.notifiedOf("alice", "releases@social.example"));
        // The default is true, so a false read proves that false was stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("appUpdatesAutomatic", true));
    }

    /** Signs alice in at the stand-in and opens the settings. */
    private PreferencesActivity openSettings() throws Exception {
        // Logs alice in first, since the settings read the active account when they open.
        StandInLogin.login(server, "alice");
        return Robolectric.buildActivity(PreferencesActivity.class).setup().get();
    }

    /** The settings hub's app-update row opens its page. */
    private static AppUpdatesPreferenceFragment openPage(PreferencesActivity settings) {
        // The hub sits in hub_container; clicking its APP_UPDATES row puts the page into
        // fragment_container, which is read straight afterwards.
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("APP_UPDATES").performClick();
        return (AppUpdatesPreferenceFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
