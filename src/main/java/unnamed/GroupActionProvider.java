/*
 * A callback on a GroupActivity, with the variant byte choosing the action. Variant 0 calls
 * refresh on the activity, and any other value calls retry on its view model. Both return
 * UnitObject.instance as the result.
 */
package unnamed;

import com.fenbevex.tusky.components.groups.GroupActivity;

public final class GroupActionProvider implements Provider2 {
    public final byte variant;
    public final GroupActivity activity;

    public GroupActionProvider(GroupActivity groupActivity, byte b) {
        this.variant = b;
        this.activity = groupActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                GroupActivity groupActivity = this.activity;
                int i = GroupActivity.DEFAULT_INDEX;
                groupActivity.refresh();
                // Returns UnitObject.instance because the caller expects a value even though this
                // action produces none.
                return UnitObject.instance;
            default:
                GroupActivity groupActivity2 = this.activity;
                int i2 = GroupActivity.DEFAULT_INDEX;
                groupActivity2.getViewModel().retry();
                return UnitObject.instance;
        }
    }
}
