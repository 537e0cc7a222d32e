package unnamed;

import android.view.View;

/**
 * A list screen's refresh (ClickDispatcher's kind 8, moved out of that merged listener):
 * stops the refresh indicator once the list has a state.
 */
public final class ListRefreshClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ListRefreshClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final ListViewModel viewModel = ((AdminInstanceFragment) this.target).getViewModel();
        // The refresh indicator is cleared only when uiState already holds a value.
        if (viewModel.uiState.getValue() != null) {
            viewModel.refreshState.setRefreshing(false);
        }
    }
}
