package unnamed;

import java.util.ArrayList;

/**
 * The rows of a direct conversation (its direct statuses, newest first) and the window of the
 * stored page they were read from, which the screen's banner and empty state look at.
 */
public final class ConversationAdapterData {
    public final ArrayList items;
    public final FilterState filterState;

    public ConversationAdapterData(ArrayList items, FilterState filterState) {
        this.items = items;
        this.filterState = filterState;
    }
}
