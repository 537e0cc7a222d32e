/*
 * Static helpers that keep direct references to newer platform classes in one place: a cast and an
 * instanceof check for the ECH config mismatch exception, the notification MetricStyle class
 * literal, and two calls that invoke a handoff query without returning its result.
 */
package unnamed;

import android.app.HandoffActivityDataRequestInfo;
import android.app.Notification;
import android.net.ssl.EchConfigMismatchException;

public abstract class EchCompat {
  public static EchConfigMismatchException asEchConfigMismatch(Object value) {
    // A null value passes through the cast; any other non-matching object throws
    // ClassCastException.
    return (EchConfigMismatchException) value;
  }

  public static Class getMetricStyleClass() {
    return Notification.MetricStyle.class;
  }

  public static void queryHandoffEnabled(LinkSheetActivity activity) {
    activity.isHandoffEnabled();
  }

  public static void queryActiveRequest(HandoffActivityDataRequestInfo info) {
    info.isActiveRequest();
  }

  public static boolean isEchConfigMismatch(Object value) {
    return value instanceof EchConfigMismatchException;
  }
}
