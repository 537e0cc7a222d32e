/*
 * Static wrappers over platform calls: one lists the app's recorded process-exit reasons, two each
 * change a single system-bar appearance bit.
 */
package unnamed;

import android.app.ActivityManager;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class AndroidApi {
   public static List getExitReasons(ActivityManager manager) {
      return manager.getHistoricalProcessExitReasons((String)null, 0, 0);
   }

   public static void setLightNavigationBars(WindowInsetsController ctrl, int value) {
      // The mask limits the change to bit 16, so value sets or clears only that bit; the
      // status-bar method does the same with bit 8.
      ctrl.setSystemBarsAppearance(value, 16);
   }

   public static void setLightStatusBars(WindowInsetsController ctrl, int value) {
      ctrl.setSystemBarsAppearance(value, 8);
   }
}
