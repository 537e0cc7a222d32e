package unnamed;

/**
 * Runs once the media grid has taken a page's tiles (StatusLoadHandler's kind 0): the page becomes the
 * one the page's banner and empty state read, and they are shown again.
 */
public final class PageCommitCallback implements Runnable {
    public final byte kind;
    public final MediaFragment fragment;
    public final FilterState page;

    public PageCommitCallback(MediaFragment fragment, FilterState page, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        fragment.filterState = page;
        fragment.updateViewState();
    }
}
