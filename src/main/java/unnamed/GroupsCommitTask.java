package unnamed;

import com.fenbevex.tusky.components.groups.GroupsActivity;

/**
 * Runs once the groups list has taken a new state's items (kind 10): its scroll listener looks at
 * the rows again, so a short list reaches its end and loads the next page.
 */
public final class GroupsCommitTask implements Runnable {
    public final GroupsActivity activity;
    public final byte kind;

    public GroupsCommitTask(GroupsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ScrollListener listener = this.activity.scrollListener;
        if (listener != null) {
            listener.handleScroll(this.activity.getBinding().recyclerView, null, false);
        }
    }
}
