package unnamed;

/**
 * Posted by InstanceListFragment's scroll listener when its list nears the end (kind 1): a scroll
 * down to the end loads the list again if its view model has more to give.
 */
public final class EdgeLoadTask implements Runnable {
    public final byte kind;
    public final InstanceListFragment fragment;
    public final boolean scrolledDown;

    public EdgeLoadTask(byte kind, InstanceListFragment fragment, boolean scrolledDown) {
        this.kind = kind;
        this.fragment = fragment;
        this.scrolledDown = scrolledDown;
    }

    @Override
    public final void run() {
        InstanceListViewModel viewModel = fragment.getViewModel();
        if (scrolledDown && viewModel.canLoadMore()) {
            viewModel.reload();
        }
    }
}
