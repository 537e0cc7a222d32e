/*
 * Returns the platform's semantic action constant for a notification action.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationActions3 {
  public static int semanticActionOf(Notification.Action action) {
    return action.getSemanticAction();
  }
}
