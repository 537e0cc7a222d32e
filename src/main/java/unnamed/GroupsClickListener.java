package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.groups.GroupsActivity;

/**
 * The groups screen's failed-load snackbar action (kind 1): the next page of groups loads again.
 */
public final class GroupsClickListener implements View.OnClickListener {
    public final GroupsActivity activity;
    public final byte kind;

    public GroupsClickListener(GroupsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.getViewModel().loadMore();
    }
}
