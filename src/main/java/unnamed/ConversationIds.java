package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The id of a direct conversation drafted from a notification (NotificationMapper): its
 * participants' usernames, lowercased and sorted, so that every message among the same people
 * gives the same id whoever sent it.
 */
public final class ConversationIds {
    private ConversationIds() {
    }

    public static String of(List<String> usernames) {
        List<String> names = new ArrayList<>(usernames.size());
        for (String username : usernames) {
            names.add(username.toLowerCase(Locale.ROOT));
        }
        Collections.sort(names);
        return String.join(",", names);
    }
}
