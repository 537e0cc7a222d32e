package unnamed;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The direct conversation a DirectConversationActivity shows: the names of the accounts it is with
 * (the intent's "people", blank ones dropped).
 */
public final class ConversationRef {
    public final ArrayList accountNames;

    /**
     * The conversation's key: its accounts' names without the leading '@', lowercased and sorted,
     * joined by commas ("bob,carol"). Its conversation shortcut is "conversation:<account id>:" and
     * this key (AppHelpers2.reportShortcutUsed); the view model's stored page is keyed by it too.
     */
    public final String id;

    public ConversationRef(ArrayList accountNames) {
        this.accountNames = accountNames;
        ArrayList keys = new ArrayList();
        for (Object name : accountNames) {
            keys.add(StringUtils2.trimStart((String) name, new char[]{'@'}).toLowerCase(Locale.ROOT));
        }
        keys.sort(null);
        this.id = String.join(",", keys);
    }
}
