package unnamed;

public final class ConditionalIntegerListener implements PageChangeListener {
    public final ToolbarTitleUpdater state;
    public final TabIndexCallback primaryHandler;
    public final TabIndexCallback secondaryHandler;

    public ConditionalIntegerListener(ToolbarTitleUpdater state, TabIndexCallback primaryHandler, TabIndexCallback secondaryHandler) {
        this.state = state;
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
    }

    @Override
    public final void onTabUnselected(TabItem tab) {
    }

    @Override
    public final void onTabSelected(TabItem tab) {
        // Events raised while the title updater is mid-update are ignored.
        if (this.state.updating) {
            return;
        }
        Object object = tab.tag;
        // Selection goes to secondaryHandler and reselection to primaryHandler. The tab tag must
        // be an Integer, or the cast throws.
        this.secondaryHandler.onIndex((Integer) object);
    }

    @Override
    public final void onTabReselected(TabItem tab) {
        if (this.state.updating) {
            return;
        }
        Object object = tab.tag;
        this.primaryHandler.onIndex((Integer) object);
    }
}
