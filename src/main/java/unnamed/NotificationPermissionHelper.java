/*
 * Asks for the notification permission on API 33 and later once the app-update prompt has been
 * flagged in preferences, then always hands off to the update-prompt handler. The request is made
 * at most once per helper and only for an active account. It is skipped while the consent fragment
 * is showing or after a denial recorded in preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import kotlin.Lazy;

public final class NotificationPermissionHelper {
   public final ThemedBaseActivity context;
   public final SharedPreferences preferences;
   /**
    * Set before requesting, so later calls on this helper do not ask again.
    */
   public boolean promptRequested;
   /**
    * Resolved on first use under synchronization, then passed to handleUpdatePrompt.
    */
   public final Lazy consentSheet;


   public NotificationPermissionHelper(ThemedBaseActivity context, SharedPreferences preferences) {
      this.context = context;
      this.preferences = preferences;
      LazyInitializer initializer = new LazyInitializer(context, (byte)3);
      this.consentSheet = BaseFragment.lazy(LazyMode.SYNCHRONIZED, initializer);
   }

   public final void promptForUpdates(boolean force) {
      SharedPreferences sharedPreferences = this.preferences;
      boolean appUpdatesPrompted = sharedPreferences.getBoolean("appUpdatesPrompted", false);
      ThemedBaseActivity context = this.context;
      if(appUpdatesPrompted && context.getSupportFragmentManager().findFragmentByTag("appUpdateConsent") == null && Build.VERSION.SDK_INT >= 33 && !this.promptRequested && ((AccountManager)context.accountModel.getValue()).isActive()) {
         int permissionResult = ChannelFlows.checkPermissionGranted(context, "android.permission.POST_NOTIFICATIONS");
         boolean permissionGranted = true;
         // -1 is PackageManager.PERMISSION_DENIED; any other result counts as granted.
         if(permissionResult == -1) {
            permissionGranted = false;
         }

         if(!permissionGranted && !sharedPreferences.getBoolean("notificationPermissionDenied", false)) {
            EmptyHolder.defaultHandler.getClass();
            this.promptRequested = true;
            // Request code 100 identifies this request in the activity's permission result
            // callback.
            context.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
         }
      }

      // Runs whether or not the permission was requested, and passes force through.
      LogoutHelper.handleUpdatePrompt(context, (AccountManager)context.accountModel.getValue(), (ServerInfoRepository)this.consentSheet.getValue(), force);
   }
}
