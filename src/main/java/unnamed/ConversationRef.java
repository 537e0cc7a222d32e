package unnamed;

import java.util.ArrayList;

/**
 * The direct conversation a DirectConversationActivity shows: the names of the accounts it is with
 * (the intent's "people", blank ones dropped).
 */
public final class ConversationRef {
    public final ArrayList accountNames;

    public ConversationRef(ArrayList accountNames) {
        this.accountNames = accountNames;
    }
}
