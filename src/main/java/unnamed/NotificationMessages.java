/*
 * Static helpers that build a Notification.MessagingStyle.Message from text, a timestamp and a
 * sender, and attach a MIME type and content URI to a message.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;

public abstract class NotificationMessages {
    public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp, CharSequence sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }

    /**
     * setData changes the message and returns that same message.
     */
    public static Notification.MessagingStyle.Message withMessageData(Notification.MessagingStyle.Message message, String type, Uri uri) {
        return message.setData(type, uri);
    }
}
