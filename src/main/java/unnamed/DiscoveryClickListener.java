package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.discovery.DiscoveryActivity;

/**
 * Kind 0 refreshes the current feed's pager. Any other kind reloads the whole view model.
 */
public final class DiscoveryClickListener implements View.OnClickListener {
    public final byte kind;
    public final DiscoveryActivity activity;

    public DiscoveryClickListener(DiscoveryActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        DiscoveryActivity discoveryActivity = this.activity;
        switch (b) {
            case 0:
                ItemCallback companion = DiscoveryActivity.DEFAULT_HELPER;
                // Waits on TimelineSource (its pager); the view model loads the first page again:
                // FeedPresenter feedPresenter = (FeedPresenter) discoveryActivity.getViewModel().feedState.getValue();
                // // When there is no feed state yet, or it has no pager, the click does nothing.
                // if (feedPresenter != null) {
                //     ComposeViewModel pager = feedPresenter.getPager();
                //     if (pager != null) {
                //         pager.refresh(false);
                //         return;
                //     }
                //     return;
                // }
                discoveryActivity.getViewModel().refresh();
                return;
            default:
                ItemCallback companion2 = DiscoveryActivity.DEFAULT_HELPER;
                discoveryActivity.getViewModel().reload();
                return;
        }
    }
}
