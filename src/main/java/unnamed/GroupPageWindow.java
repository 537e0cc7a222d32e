package unnamed;

import java.util.ArrayList;

/**
 * The groups a list has loaded so far (ResultBuilderContinuation's kind 1 makes them a
 * ListState2): the groups, where the next page starts and whether the server has no more.
 */
public final class GroupPageWindow {
    public final ArrayList<Account3> items;
    public final GroupPageInfo pageInfo;
    public final boolean complete;

    public GroupPageWindow(ArrayList<Account3> items, GroupPageInfo pageInfo, boolean complete) {
        this.items = items;
        this.pageInfo = pageInfo;
        this.complete = complete;
    }

    /** A copy of the loaded groups, in their order. */
    public final ArrayList<Account3> collectItems() {
        return new ArrayList<>(this.items);
    }
}
