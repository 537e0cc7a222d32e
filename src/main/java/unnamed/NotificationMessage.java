/*
 * One message of a messaging-style notification: text, timestamp, optional sender, optional data
 * type and URI, and an extras bundle. toBundles and fromBundles convert lists of messages to and
 * from Bundles under fixed string keys. toPlatformMessage builds the framework's
 * Notification.MessagingStyle.Message. All three branch on API level 28, using a platform Person
 * for the sender there and a name or sender bundle below it.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NotificationMessage {
    public final CharSequence text;
    public final long timestamp;
    public final MessageSender sender;
    public String type;
    public Uri dataUri;
    /**
     * Created empty in the constructor and never replaced, so it is non-null for every instance.
     */
    public final Bundle extras;

    public NotificationMessage(CharSequence text, long timestamp, MessageSender sender) {
        this.extras = new Bundle();
        this.text = text;
        this.timestamp = timestamp;
        this.sender = sender;
    }

    /**
     * Builds one Bundle per message in list order. "time" and "extras" are always written; "text",
     * "type" and "uri" are written only when non-null.
     */
    public static Bundle[] toBundles(ArrayList arr) {
        Bundle[] arBundle = new Bundle[arr.size()];
        for(int i = 0; i < arr.size(); i++) {
            NotificationMessage notificationMessage = (NotificationMessage) arr.get(i);
            MessageSender sender = notificationMessage.sender;
            Bundle bundle = new Bundle();
            CharSequence charSequence = notificationMessage.text;
            if(charSequence != null) {
                bundle.putCharSequence("text", charSequence);
            }
            bundle.putLong("time", notificationMessage.timestamp);
            if(sender != null) {
                bundle.putCharSequence("sender", sender.name);
                // The sender name is always stored. API 28+ adds the platform Person under
                // "sender_person"; older versions add the sender's own bundle under "person".
                if(Build.VERSION.SDK_INT >= 28) {
                    bundle.putParcelable("sender_person", MessagingStyleApi28.personToParcelable(DisplayCutoutApi28.toPlatformPerson(sender)));
                }
                else {
                    bundle.putBundle("person", sender.toBundle());
                }
            }
            String str = notificationMessage.type;
            if(str != null) {
                bundle.putString("type", str);
            }
            Uri uri = notificationMessage.dataUri;
            if(uri != null) {
                bundle.putParcelable("uri", uri);
            }
            bundle.putBundle("extras", notificationMessage.extras);
            arBundle[i] = bundle;
        }
        return arBundle;
    }

    /**
     * Rebuilds messages from Bundles, keeping their order. Entries that are not Bundles, lack
     * "text" or "time", or hit a ClassCastException are skipped.
     */
    public static ArrayList fromBundles(Parcelable[] arr) {
        ArrayList arrayList = new ArrayList(arr.length);
        for(int i = 0; i < arr.length; i++) {
            Parcelable parcelable = arr[i];
            if(parcelable instanceof Bundle) {
                Bundle bundle = (Bundle) parcelable;
                NotificationMessage notificationMessage = null;
                try {
                    if(bundle.containsKey("text") && bundle.containsKey("time")) {
                        MessageSender messageSenderFromPlatformPerson = null;
                        // Sender lookup order: the "person" bundle, then "sender_person" on API
                        // 28+, then a bare "sender" name; with none of these the sender stays
                        // null.
                        if(bundle.containsKey("person")) {
                            messageSenderFromPlatformPerson = MessageSender.fromBundle(bundle.getBundle("person"));
                        }
                        else if(bundle.containsKey("sender_person") && Build.VERSION.SDK_INT >= 28) {
                            messageSenderFromPlatformPerson = DisplayCutoutApi28.fromPlatformPerson((Person) bundle.getParcelable("sender_person"));
                        }
                        else if(bundle.containsKey("sender")) {
                            CharSequence charSequence = bundle.getCharSequence("sender");
                            // A name-only sender has no icon, uri or key, and both of its flags
                            // are false.
                            messageSenderFromPlatformPerson = new MessageSender();
                            messageSenderFromPlatformPerson.name = charSequence;
                            messageSenderFromPlatformPerson.icon = null;
                            messageSenderFromPlatformPerson.uri = null;
                            messageSenderFromPlatformPerson.key = null;
                            messageSenderFromPlatformPerson.bot = false;
                            messageSenderFromPlatformPerson.important = false;
                        }
                        NotificationMessage notificationMessage2 = new NotificationMessage(bundle.getCharSequence("text"), bundle.getLong("time"), messageSenderFromPlatformPerson);
                        // Type and URI are restored only when both keys are present.
                        if(bundle.containsKey("type") && bundle.containsKey("uri")) {
                            String string = bundle.getString("type");
                            Uri uri = (Uri) bundle.getParcelable("uri");
                            notificationMessage2.type = string;
                            notificationMessage2.dataUri = uri;
                        }
                        if(bundle.containsKey("extras")) {
                            // Copies the stored extras into the new message's own bundle rather
                            // than keeping the stored bundle.
                            notificationMessage2.extras.putAll(bundle.getBundle("extras"));
                        }
                        notificationMessage = notificationMessage2;
                    }
                }
                catch(ClassCastException unused) {
                }
                // A ClassCastException above leaves notificationMessage null, so only this entry
                // is dropped and the remaining bundles are still read.
                if(notificationMessage != null) {
                    arrayList.add(notificationMessage);
                }
            }
        }
        return arrayList;
    }

    /**
     * API 28+ passes a Person built from the sender. Older versions pass only the sender's name,
     * or null when there is no sender.
     */
    public final android.app.Notification.MessagingStyle.Message toPlatformMessage() {
        Notification.MessagingStyle.Message message;
        long j = this.timestamp;
        MessageSender messageSender = this.sender;
        CharSequence charSequence = this.text;
        if(Build.VERSION.SDK_INT >= 28) {
            Person person = null;
            if(messageSender != null) {
                person = DisplayCutoutApi28.toPlatformPerson(messageSender);
            }
            message = MessagingStyleApi28.createMessage28(charSequence, j, person);
        }
        else {
            message = NotificationMessages.createMessage(charSequence, j, messageSender != null ? messageSender.name : null);
        }
        String str = this.type;
        // Data is attached only when a type is set; the URI may still be null.
        if(str != null) {
            NotificationMessages.withMessageData(message, str, this.dataUri);
        }
        // Extras reach the platform message only on API 28 and above.
        if(Build.VERSION.SDK_INT >= 28) {
            MessagingStyleApi28.addExtras(message, this.extras);
        }
        return message;
    }
}
