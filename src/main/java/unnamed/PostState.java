package unnamed;

import java.util.Objects;

/**
 * A trending post row of the admin trends lists (AdminTrendsAdapter's post kind, which the first
 * commit names EditedStatus, the name of the edit request body) and whether its review runs.
 */
public final class PostState implements TrendRow {
    public final StatusContent post;
    public final boolean busy;

    public PostState(StatusContent post, boolean busy) {
        this.post = post;
        this.busy = busy;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PostState && post.equals(((PostState) obj).post) && busy == ((PostState) obj).busy;
    }

    @Override
    public int hashCode() {
        return Objects.hash(post, busy);
    }
}
