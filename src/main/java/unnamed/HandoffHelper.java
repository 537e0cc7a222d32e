/*
 * Static helpers that build activity handoff data and params and set hint values on notification
 * action builders. createHandoffData targets a fixed component class inside the calling activity's
 * own package and passes the url twice, as the "url" extra and as the fallback Uri.
 * createHandoffParams allows handoff without the package being installed.
 */
package unnamed;

import android.app.HandoffActivityData;
import android.app.HandoffActivityParams;
import android.app.Notification;
import android.content.ComponentName;
import android.net.Uri;
import android.os.PersistableBundle;

public abstract class HandoffHelper {
   public static HandoffActivityData createHandoffData(LinkSheetActivity activity, String url) {
      // A null url throws NullPointerException here, before any builder is created.
      url.getClass();
      String packageName = activity.getPackageName();
      ComponentName target = new ComponentName(packageName, "com.fenbevex.tusky.HandoffTarget");
      HandoffActivityData.Builder builder = new HandoffActivityData.Builder(target);
      // The capacity of 1 matches the single extra stored below.
      PersistableBundle extras = new PersistableBundle(1);
      extras.putString("url", url);
      builder = builder.setExtras(extras);
      Uri fallbackUri = Uri.parse(url);
      fallbackUri.getClass();
      builder = builder.setFallbackUri(fallbackUri);
      HandoffActivityData data = builder.build();
      data.getClass();
      return data;
   }

   public static HandoffActivityParams createHandoffParams() {
      HandoffActivityParams params = (new HandoffActivityParams.Builder()).setAllowHandoffWithoutPackageInstalled(true).build();
      params.getClass();
      return params;
   }

   public static void setActionEmphasisHint(Notification.Action.Builder builder, int hint) {
      builder.setEmphasisHint(hint);
   }

   public static void setActionStyleHint(Notification.Action.Builder builder, int hint) {
      builder.setStyleHint(hint);
   }
}
