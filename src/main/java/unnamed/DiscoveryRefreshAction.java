/*
 * Reads the current TimelineSource from the discovery activity's view model. When both that source
 * and its pager exist, it calls refresh on the pager, passing false for mode 0 and true for any
 * other mode. If either is missing it does nothing, and it always returns the shared UnitObject.
 */
package unnamed;

import com.fenbevex.tusky.components.discovery.DiscoveryActivity;

/**
 * Loads the first page of the source shown in discovery again through its pager, depending on mode
 * (mode 0 the stored-content banner's retry, at once; 1 the connection's return, only after a
 * failed load).
 */
public final class DiscoveryRefreshAction implements Provider2 {
    /**
     * Only the value 0 is tested, so every other byte takes the default branch and calls
     * refresh(true).
     */
    public final byte mode;
    public final DiscoveryActivity activity;

    public DiscoveryRefreshAction(DiscoveryActivity activity, byte b2) {
        this.mode = b2;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte b2 = this.mode;
        UnitObject unitObject = UnitObject.instance;
        DiscoveryActivity activity = this.activity;
        switch (b2) {
            case 0:
                ItemCallback itemCallback = DiscoveryActivity.DEFAULT_HELPER;
                // The state value can be null, for example before any source is set, and then no
                // refresh happens.
                TimelineSource viewDataForPage = (TimelineSource) activity.getViewModel().mutableState.getValue();
                if (viewDataForPage != null) {
                    SourcePager entrySerializer = viewDataForPage.getPager();
                    if (entrySerializer != null) {
                        entrySerializer.refresh(false);
                    }
                }
                break;
            default:
                ItemCallback itemCallback2 = DiscoveryActivity.DEFAULT_HELPER;
                TimelineSource viewDataForPage2 = (TimelineSource) activity.getViewModel().mutableState.getValue();
                if (viewDataForPage2 != null) {
                    SourcePager entrySerializer2 = viewDataForPage2.getPager();
                    if (entrySerializer2 != null) {
                        entrySerializer2.refresh(true);
                    }
                }
                break;
        }
        return unitObject;
    }
}
