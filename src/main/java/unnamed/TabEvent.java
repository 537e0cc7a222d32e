package unnamed;

/** What the main screen asks of a tab's page: to scroll to its top, to refresh. */
public final class TabEvent {
    public final boolean scrollToTop;
    public final boolean refresh;

    public TabEvent(boolean scrollToTop, boolean refresh) {
        this.scrollToTop = scrollToTop;
        this.refresh = refresh;
    }
}
