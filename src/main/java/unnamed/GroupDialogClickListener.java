/*
 * Click listener for GroupsActivity whose mode byte picks the action. Mode 0 opens the group edit
 * dialog, and any other mode asks the activity's view model to reload.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.fenbevex.tusky.components.groups.GroupsActivity;

public final class GroupDialogClickListener implements View.OnClickListener {
    public final byte mode;
    public final GroupsActivity activity;

    public GroupDialogClickListener(GroupsActivity groupsActivity, byte b) {
        this.mode = b;
        this.activity = groupsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                GroupsActivity groupsActivity = this.activity;
                int i = GroupsActivity.DEFAULT_INDEX;
                FragmentManager fragmentManager = groupsActivity.getSupportFragmentManager();
                Bundle bundle = new Bundle();
                // The dialog's arguments carry groupId as null, so it opens with no group id.
                bundle.putString("groupId", null);
                // Looking up the tag first keeps repeated clicks from adding a second dialog while
                // one is already present.
                if (fragmentManager.findFragmentByTag("GroupDialogFragment") == null) {
                    GroupEditDialogFragment groupEditDialogFragment = new GroupEditDialogFragment();
                    groupEditDialogFragment.setArguments(bundle);
                    groupEditDialogFragment.show(fragmentManager, "GroupDialogFragment");
                    return;
                }
                return;
            default:
                GroupsActivity groupsActivity2 = this.activity;
                int i2 = GroupsActivity.DEFAULT_INDEX;
                // Every non-zero mode takes this path.
                groupsActivity2.getViewModel().reload();
                return;
        }
    }
}
