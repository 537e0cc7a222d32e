package unnamed;

/**
 * A window of the notifications list as loaded: the filter it was loaded under, the pager's window
 * (pagerState) and the stored rows it gave (loadTarget).
 */
public final class LoadKey {
    public final NotificationFilterKey filter;
    public final ListWindow pagerState;
    public final FilterState loadTarget;

    public LoadKey(NotificationFilterKey filter, ListWindow pagerState, FilterState loadTarget) {
        this.filter = filter;
        this.pagerState = pagerState;
        this.loadTarget = loadTarget;
    }

    public final NotificationFilterKey getFilter() {
        return filter;
    }

    public final ListWindow getWindow() {
        return pagerState;
    }

    public final FilterState currentState() {
        return loadTarget;
    }
}
