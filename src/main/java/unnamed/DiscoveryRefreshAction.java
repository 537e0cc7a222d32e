package unnamed;

import com.fenbevex.tusky.components.discovery.DiscoveryActivity;

/**
 * Pauses or resumes the pager of the page currently shown in discovery, depending on mode (mode 0
 * the stored-content banner's retry, 1 the connection's return). Until TimelineSource's pager comes
 * in, both load the first page again.
 */
public final class DiscoveryRefreshAction implements Provider2 {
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
        // Mode 0 deactivates the pager and any other mode reactivates it. If there is no page
        // state or no pager, nothing happens.
        switch (b2) {
            case 0:
                ItemCallback itemCallback = DiscoveryActivity.DEFAULT_HELPER;
                // Waits on TimelineSource (the view model loads the pages itself until it comes in):
                // TimelineSource viewDataForPage = (TimelineSource) activity.getViewModel().pageState.getValue();
                // if (viewDataForPage != null) {
                //     EntrySerializer entrySerializer = viewDataForPage.getPager();
                //     if (entrySerializer != null) {
                //         entrySerializer.setActive(false);
                //     }
                // }
                activity.getViewModel().refresh();
                break;
            default:
                ItemCallback itemCallback2 = DiscoveryActivity.DEFAULT_HELPER;
                // Waits on TimelineSource, as above:
                // TimelineSource viewDataForPage2 = (TimelineSource) activity.getViewModel().pageState.getValue();
                // if (viewDataForPage2 != null) {
                //     EntrySerializer entrySerializer2 = viewDataForPage2.getPager();
                //     if (entrySerializer2 != null) {
                //         entrySerializer2.setActive(true);
                //     }
                // }
                activity.getViewModel().refresh();
                break;
        }
        // Returns the unit value in every mode, so callers get no result to inspect.
        return unitObject;
    }
}
