package unnamed;

/** A state of a timeline's page, told apart by its key (ScrollToTopObserver compares the shown and the targeted one). */
public final class PageState {
    public final Object key;

    public PageState(Object key) {
        this.key = key;
    }
}
