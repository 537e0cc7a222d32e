package com.fenbevex.tusky.components.preference;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.fenbevex.tusky.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import social.ree.chudsky.R;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.PreviewState;
import unnamed.SettingsFragment2;
import unnamed.TransferAndCrashSettingsFragment;
import unnamed.ImportFinished;

@RunWith(RobolectricTestRunner.class)
public class SettingsTransferActivityTest {

    /**
     * The backup page's transfer row opens the transfer screen; its export card writes the
     * settings to the document the picker gives; a setting of the app and one of the account
     * changed afterwards come back when the import card reads that document and the preview is
     * applied, which restarts the main screen.
     */
    @Test
    public void exportedSettingsComeBackOnImport() throws Exception {
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        Account account = new Account("example.org", "token", "1", "alice");
        account.isActive = true;
        account.mediaPreviewEnabled = false;
        accounts.saveAccount(account);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                org.robolectric.RuntimeEnvironment.getApplication());
        preferences.edit().putBoolean("animateMedia", false).commit();

        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("TRANSFER_AND_CRASH").performClick();
        TransferAndCrashSettingsFragment page = (TransferAndCrashSettingsFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        page.findPreference("transferSettings").performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsTransferActivity.class.getName(), opened.getComponent().getClassName());
        SettingsTransferActivity transfer = Robolectric.buildActivity(SettingsTransferActivity.class, opened).setup().get();
        ShadowActivity shadow = shadowOf(transfer);
        ShadowContentResolver resolver = shadowOf(transfer.getContentResolver());
        Uri document = Uri.parse("content://documents/settings.json");

        // Export: the picker answers with the document, which the screen writes.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(document, written);
        ((View) transfer.getBinding().exportCard.card).performClick();
        Intent create = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        shadow.receiveResult(create, Activity.RESULT_OK, new Intent().setData(document));
        waitFor(() -> new ImportFinished(false).equals(transfer.getViewModel().state.getValue())
                && transfer.getBinding().statusGroup.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, transfer.getBinding().statusGroup.getVisibility());

        // The settings change after the export.
        preferences.edit().putBoolean("animateMedia", true).commit();
        account.mediaPreviewEnabled = true;
        accounts.updateAccount(account);

        // Import: the picker answers with the same document; its preview counts the settings.
        resolver.registerInputStream(document, new ByteArrayInputStream(written.toByteArray()));
        ((View) transfer.getBinding().importCard.card).performClick();
        Intent open = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        shadow.receiveResult(open, Activity.RESULT_OK, new Intent().setData(document));
        waitFor(() -> transfer.getViewModel().state.getValue() instanceof PreviewState
                && transfer.getBinding().previewGroup.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, transfer.getBinding().previewGroup.getVisibility());
        // The app-wide settings stored at the export that a settings file may carry.
        long carried = preferences.getAll().keySet().stream().filter(unnamed.PreferenceKeys2.GLOBAL::containsKey).count();
        assertTrue(carried >= 1);
        assertEquals(String.valueOf(carried), transfer.getBinding().appCount.countView.getText().toString());
        assertEquals("2", transfer.getBinding().accountCount.countView.getText().toString());

        transfer.getBinding().backupButton.performClick();
        // The applied import also sets the stored theme's night mode, which recreates every open
        // screen, among them those earlier tests of this run left open: the main looper is run a
        // task at a time until this screen finishes, leaving those recreations queued.
        waitFor(transfer::isFinishing);
        assertFalse(preferences.getBoolean("animateMedia", true));
        assertFalse(accounts.getAccountById(account.id).mediaPreviewEnabled);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** A document that is not a settings file is refused, and nothing is previewed. */
    @Test
    public void aFileThatIsNotSettingsIsRefused() throws Exception {
        SettingsTransferActivity transfer = Robolectric.buildActivity(SettingsTransferActivity.class).setup().get();
        Uri document = Uri.parse("content://documents/other.json");
        shadowOf(transfer.getContentResolver()).registerInputStream(document,
                new ByteArrayInputStream("{\"format\":\"other\",\"version\":1,\"preferences\":{},\"accounts\":[]}".getBytes("UTF-8")));
        ((View) transfer.getBinding().importCard.card).performClick();
        ShadowActivity shadow = shadowOf(transfer);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(document));
        waitFor(() -> transfer.getViewModel().state.getValue() instanceof unnamed.TransferFailed
                && transfer.getString(R.string.settings_transfer_invalid).equals(transfer.getBinding().statusText.getText().toString()));
        assertEquals(transfer.getString(R.string.settings_transfer_invalid), transfer.getBinding().statusText.getText().toString());
        assertEquals(View.GONE, transfer.getBinding().previewGroup.getVisibility());
    }
}
