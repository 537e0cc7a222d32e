package unnamed;

/** A trending post's row in the admin trends list, and whether it waits for review. */
public final class TrendingPostItem2 {
    public final TrendingPost trendingPost;
    public final boolean pending;

    public TrendingPostItem2(TrendingPost trendingPost, boolean pending) {
        this.trendingPost = trendingPost;
        this.pending = pending;
    }
}
