/*
 * Shared click listener for two buttons on the discovery screen, chosen by kind: 0 refreshes the
 * pager of the currently shown timeline source, and any other kind asks that pager for its next
 * page. The source comes from the view model's mutableState at click time. When no source or no
 * pager is present, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.discovery.DiscoveryActivity;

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
                // The state is read at each click, so the listener follows whichever source is
                // shown now rather than the one present when it was made.
                TimelineSource feedPresenter = (TimelineSource) discoveryActivity.getViewModel().mutableState.getValue();
                if (feedPresenter != null) {
                    SourcePager pager = feedPresenter.getPager();
                    if (pager != null) {
                        // A single refresh call on the current pager, after which the click
                        // handler returns.
                        pager.refresh(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                ItemCallback companion2 = DiscoveryActivity.DEFAULT_HELPER;
                // The load-more button: the shown source's next page.
                TimelineSource shown = (TimelineSource) discoveryActivity.getViewModel().mutableState.getValue();
                // getPager is read again for the call, so it must still be non-null between the
                // check and the call.
                if (shown != null && shown.getPager() != null) {
                    shown.getPager().loadMore();
                }
                return;
        }
    }
}
