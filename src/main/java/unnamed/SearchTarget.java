package unnamed;

/** A page of the search screen (0 posts, 1 accounts, 2 hashtags) to open. */
public final class SearchTarget {
    public final int page;

    public SearchTarget(int page) {
        this.page = page;
    }
}
