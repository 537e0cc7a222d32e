package unnamed;

import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

/**
 * Small listeners chosen by kind, each acting on its owner.
 *
 * Kind 4 (the admin hub's pull-to-refresh): loads the hub again. Kind 11 (an admin list's pull-to-refresh): runs the list's refresh action. The other kinds
 * (and the listener interfaces they need) come with their callers.
 */
public final class ClickListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object owner;
    public final byte kind;

    public ClickListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 4:
                // The admin hub's pull-to-refresh: loads the hub again.
                ((NotificationsViewModel) ((AdminActivity) this.owner).viewModel.getValue()).reload(true);
                return;
            case 11:
                ((AdminListLayout) this.owner).getOnRefresh().invoke();
                return;
            default:
                throw new IllegalArgumentException("ClickListener kind " + this.kind);
        }
    }
}
