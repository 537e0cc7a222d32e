/*
 * Converts between a set of notification types and a JSON array of their string forms, so the set
 * can be stored as one string. Parsing maps each entry through byString and skips names that
 * resolve to UNKNOWN. A null input gives an empty set.
 */
package unnamed;

import com.fenbevex.tusky.entity.Notification;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;

public abstract class NotificationTypeJson {
    public static final HashSet parseNotificationTypes(String str) {
        try {
            HashSet hashSet = new HashSet();
            // null means there is no stored value and yields an empty, mutable set.
            if (str != null) {
                JSONArray jSONArray = new JSONArray(str);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    String string = jSONArray.getString(i);
                    Notification.Type.Companion companion = Notification.Type.Companion;
                    string.getClass();
                    companion.getClass();
                    Notification.Type type = Notification.Type.Companion.byString(string);
                    // Unrecognized names are dropped, so a write-then-read round trip can lose
                    // entries that byString no longer knows.
                    if (type != Notification.Type.UNKNOWN) {
                        hashSet.add(type);
                    }
                }
            }
            return hashSet;
        } catch (Throwable thrown) {
            // JSONException and any other throwable are rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public static final String toJson(Set set) {
        JSONArray jSONArray = new JSONArray();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            // Writes each type's presentation string, which parseNotificationTypes reads back
            // through byString, so the two must agree.
            jSONArray.put(((Notification.Type) it.next()).getPresentation());
        }
        String json = jSONArray.toString();
        json.getClass();
        return json;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
