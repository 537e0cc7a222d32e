package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.fenbevex.tusky.components.preference.SettingsTransferActivity;

public final class SettingsTransferPreferenceHandler implements PreferenceClickListener, PreferenceChangeListener {
   public final TransferAndCrashSettingsFragment fragment;

   public SettingsTransferPreferenceHandler(TransferAndCrashSettingsFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Enabling installs the reporter and tracks activities. Disabling undoes both and clears the
    * recorded activities and stored crash data.
    */
   @Override
   public boolean onPreferenceChange(Preference preference, Object newValue) {
      TransferAndCrashSettingsFragment fragment = this.fragment;
      // newValue must be a non-null Boolean; anything else throws.
      boolean enabled = (Boolean) newValue;
      if (enabled) {
         CrashReporter reporter = (CrashReporter) fragment.lazySettings.getValue();
         Thread.setDefaultUncaughtExceptionHandler(reporter);
         reporter.application.registerActivityLifecycleCallbacks(reporter.lifecycleCallbacks);
      } else {
         CrashReporter reporter = (CrashReporter) fragment.lazySettings.getValue();
         // Restore the handler that was active before crash reporting was enabled
         Thread.setDefaultUncaughtExceptionHandler(reporter.previousHandler);
         reporter.application.unregisterActivityLifecycleCallbacks(reporter.lifecycleCallbacks);
         reporter.recentActivities.clear();
         reporter.lastEntry = null;
         CrashStorage.clear(fragment.requireContext());
      }

      // Always returns true, so the change is never rejected.
      return true;
   }

   @Override
   public void onPreferenceClick(Preference preference) {
      Context context = fragment.requireContext();
      fragment.launchIntent(new Intent(context, SettingsTransferActivity.class));
   }
}
