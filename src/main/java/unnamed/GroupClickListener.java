package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.groups.GroupActivity;

/**
 * GroupActivity's taps, by kind: 0 the header opens the group's profile, 1 the membership button
 * joins or leaves the group, 3 a failed load's retry loads it again, any other the compose button starts a post to the group.
 */
public final class GroupClickListener implements View.OnClickListener {
    public final GroupActivity activity;
    public final byte kind;

    public GroupClickListener(GroupActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivityWithAnimation(new Intent(activity, AccountActivity.class).putExtra("id", activity.getViewModel().getGroupId()));
                return;
            case 1:
                activity.getViewModel().updateRelationshipState();
                return;
            case 3:
                activity.getViewModel().retry();
                return;
            default: {
                Account3 group = activity.groupData.group;
                ComposeDraft options = new ComposeDraft(null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, activity.getViewModel().getGroupId(), group == null ? null : group.getName(),
                        null, null, null, null, null, null);
                activity.startActivityWithAnimation(new Intent(activity, ComposeActivity.class).putExtra("COMPOSE_OPTIONS", options));
            }
        }
    }
}
