package unnamed;

import java.util.ArrayList;

/**
 * The rows of a direct conversation (its direct statuses, newest first) and the stored content
 * they were read from (null: read from the server).
 */
public final class ConversationAdapterData {
    public final ArrayList items;
    public final FilterState filterState;

    public ConversationAdapterData(ArrayList items, FilterState filterState) {
        this.items = items;
        this.filterState = filterState;
    }
}
