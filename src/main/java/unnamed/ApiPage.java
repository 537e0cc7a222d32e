package unnamed;

import java.util.List;

/**
 * One page of a list loaded from the API: its items and the cursor (max_id) of the next page, null
 * when there is none.
 */
public final class ApiPage {
    public final String nextCursor;
    public final List items;

    public ApiPage(String nextCursor, List items) {
        this.nextCursor = nextCursor;
        this.items = items;
    }
}
