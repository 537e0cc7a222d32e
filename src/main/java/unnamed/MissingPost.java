/*
 * Marks a post that could not be loaded, keyed by its id so that lists of KeyedItem can hold it.
 * equals and hashCode compare postId and url only, leaving out key because key is derived from
 * postId.
 */
package unnamed;

public final class MissingPost implements KeyedItem {
    public final String postId;
    public final String url;
    public final String key;

    public MissingPost(String postId, String url) {
        super();
        this.postId = postId;
        this.url = url;
        // Prefixing the id keeps this key apart from any key that is just the raw post id.
        this.key = "missing " + this.postId;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String toString() {
        return "MissingPost(id=" + this.postId + ", url=" + this.url + ")";
    }

    @Override
    public int hashCode() {
        // postId is dereferenced directly, while url may be null and then contributes 0.
        int var1 = this.postId.hashCode();
        int var2 = this.url == null ? 0 : this.url.hashCode();
        return var1 * 31 + var2;
    }

    @Override
    public boolean equals(Object var1) {
        if (this == var1) {
            return true;
        } else if (!(var1 instanceof MissingPost)) {
            return false;
        } else {
            MissingPost var2 = (MissingPost)var1;
            if (!Objects2.equalsNullSafe(this.postId, var2.postId)) {
                return false;
            } else {
                return Objects2.equalsNullSafe(this.url, var2.url);
            }
        }
    }
}
