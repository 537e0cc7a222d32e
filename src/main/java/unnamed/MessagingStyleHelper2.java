/*
 * Adds a historic message to a platform MessagingStyle and returns whatever the platform call
 * returns, so calls can be chained.
 */
package unnamed;

import android.app.Notification;

public abstract class MessagingStyleHelper2 {
    public static Notification.MessagingStyle addHistoricMessage(Notification.MessagingStyle builder, Notification.MessagingStyle.Message msg) {
        Notification.MessagingStyle messagingStyleAddHistoricMessage = builder.addHistoricMessage(msg);
        return messagingStyleAddHistoricMessage;
    }
}
