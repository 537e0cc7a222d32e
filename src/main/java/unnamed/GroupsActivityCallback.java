package unnamed;

import com.fenbevex.tusky.components.groups.GroupsActivity;

/**
 * The groups list's reloads: kind 0 the stored-content banner's retry, kind 1 the connection's
 * return (CoroutineFlowUtils.launchInScope); both load the list again.
 */
public final class GroupsActivityCallback implements Provider2 {
    public final GroupsActivity activity;
    public final byte kind;

    public GroupsActivityCallback(GroupsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        GroupsViewModel.reload(activity.getViewModel());
        return UnitObject.instance;
    }
}
