/*
 * Builds its preference screen in code. First comes a transfer entry whose clicks go to a
 * SettingsTransferPreferenceHandler. Then comes a crash-reports category holding one switch, whose
 * changes go to a second handler instance. Items are added through two PreferenceWrapper objects,
 * one wrapping the screen and one the category.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import androidx.preference.SwitchPreferenceCompat;
import kotlin.Lazy;

/**
 * Settings for transferring settings and the crash-reporting toggle.
 */
public final class TransferAndCrashSettingsFragment extends BasePreferenceFragment {
    /**
     * Created through ActivityFactory kind 5 on first access, in SYNCHRONIZED mode.
     */
    public final Lazy lazySettings = LazyFactory.v(LazyMode.SYNCHRONIZED, new ActivityFactory(this, (byte) 5));

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = requireContext();
        PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(context);
        PreferenceWrapper settings = new PreferenceWrapper(preferenceScreen, (byte) 2);
        // The screen is attached to the fragment before any item is added through the wrapper.
        setPreferenceScreen(preferenceScreen);
        Preference transfer = new Preference(context, null);
        transfer.setKey("transferSettings");
        transfer.setTitle(social.ree.chudsky.R.string.settings_transfer_title);
        transfer.setSummary(social.ree.chudsky.R.string.settings_transfer_intro);
        transfer.setOnPreferenceClickListener(new SettingsTransferPreferenceHandler(this));
        settings.add(transfer);
        Preference crashReports = new PreferenceCategory(context, null);
        // The category is added to the screen first, then it gets its title and its child switch.
        settings.add(crashReports);
        crashReports.setTitle(social.ree.chudsky.R.string.settings_category_crash_reports);
        crashReports.setSummary(null);
        PreferenceWrapper enableCrashReports = new PreferenceWrapper(crashReports, (byte) 3);
        SwitchPreferenceCompat crashHandler = new SwitchPreferenceCompat(context);
        // Starts off, so crash reporting stays disabled until the user turns it on; the stored
        // value lives under the key set next.
        crashHandler.setDefaultValue(false);
        crashHandler.setKey("enableCrashHanlder");
        crashHandler.setTitle(social.ree.chudsky.R.string.settings_crash_reports);
        crashHandler.setSummary(social.ree.chudsky.R.string.settings_crash_reports_summary);
        // Change events go to a separate handler instance from the one handling transfer clicks.
        crashHandler.setOnPreferenceChangeListener(new SettingsTransferPreferenceHandler(this));
        enableCrashReports.add(crashHandler);
    }
}
