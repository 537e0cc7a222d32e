package unnamed;

import com.fenbevex.tusky.components.groups.GroupsActivity;

/**
 * The groups screen's retry (kind 2, the failed load's message): loads the groups again.
 */
public final class GroupsRetryAction implements NoArgFunction {
    public final GroupsActivity activity;
    public final byte kind;

    public GroupsRetryAction(GroupsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        activity.getViewModel().reload();
        return kotlin.Unit.INSTANCE;
    }
}
