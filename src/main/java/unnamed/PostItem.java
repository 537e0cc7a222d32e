/*
 * Wraps a reported post so the report pane can key and compare its rows.
 */
package unnamed;

/** A reported post in the report pane. */
public final class PostItem implements KeyedItem {
    public final AdminPostItem post;

    public PostItem(AdminPostItem post) {
        this.post = post;
    }

    @Override
    public String getKey() {
        // For example, a status with id 42 gives the key "post 42".
        return "post " + this.post.status.getId();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PostItem && this.post.equals(((PostItem) other).post);
    }

    @Override
    public int hashCode() {
        return this.post.hashCode();
    }
}
