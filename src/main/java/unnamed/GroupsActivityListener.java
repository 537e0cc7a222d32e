/*
 * Forwards two kinds of event to a groups screen. An add click runs GroupsLoader.load on the
 * activity's view model. A fragment result carrying a "groupId" string opens that id through
 * onViewAccount.
 */
package unnamed;

import android.os.Bundle;

import com.fenbevex.tusky.components.groups.GroupsActivity;

public final class GroupsActivityListener implements OnAddClickListener, ResultListener {
    public final GroupsActivity activity;

    public GroupsActivityListener(GroupsActivity groupsActivity) {
        this.activity = groupsActivity;
    }

    @Override
    public void onAddClicked() {
        int defaultIndex = GroupsActivity.DEFAULT_INDEX;
        GroupsLoader.load(this.activity.getViewModel());
    }

    @Override
    public void onResult(Bundle bundle, String requestKey) {
        int defaultIndex = GroupsActivity.DEFAULT_INDEX;
        String string = bundle.getString("groupId");
        // A result without a "groupId" string is ignored. requestKey is never checked, so any
        // result that carries the key opens the group.
        if (string != null) {
            this.activity.onViewAccount(string);
        }
    }
}
