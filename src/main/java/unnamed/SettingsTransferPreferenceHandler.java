/*
 * Connects two preferences of TransferAndCrashSettingsFragment: a boolean preference that turns
 * crash reporting on or off at runtime, and a click that opens SettingsTransferActivity. Both
 * handlers report the event as handled by returning true.
 */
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

   @Override
   public boolean onPreferenceChange(Preference preference, Object newValue) {
      TransferAndCrashSettingsFragment fragment = this.fragment;
      // newValue must be a Boolean; a null or a value of another type throws here.
      boolean enabled = (Boolean) newValue;
      if (enabled) {
         // Enabling makes the CrashReportHandler held in lazySettings the process-wide uncaught
         // exception handler and registers it to follow activity lifecycles.
         CrashReportHandler reporter = (CrashReportHandler) fragment.lazySettings.getValue();
         Thread.setDefaultUncaughtExceptionHandler(reporter);
         reporter.application.registerActivityLifecycleCallbacks(reporter.activityTracker);
      } else {
         CrashReportHandler reporter = (CrashReportHandler) fragment.lazySettings.getValue();
         // Restore the handler that was active before crash reporting was enabled
         Thread.setDefaultUncaughtExceptionHandler(reporter.defaultHandler);
         // Disabling also drops the tracked activities and the current activity reference, then
         // clears unsent reports using the fragment's context.
         reporter.application.unregisterActivityLifecycleCallbacks(reporter.activityTracker);
         reporter.activeActivities.clear();
         reporter.activityRef = null;
         CrashReportUtils.clearUnsentReports(fragment.requireContext());
      }

      return true;
   }

   @Override
   public boolean onPreferenceClick(Preference preference) {
      Context context = fragment.requireContext();
      fragment.launchIntent(new Intent(context, SettingsTransferActivity.class));
      return true;
   }
}
