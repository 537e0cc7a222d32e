package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The groups list's pull-to-refresh listener: SwipeRefreshLayout's refresh callback arrives as
 * onAddClicked.
 */
public interface OnAddClickListener extends SwipeRefreshLayout.OnRefreshListener {
    void onAddClicked();

    @Override
    default void onRefresh() {
        onAddClicked();
    }
}
