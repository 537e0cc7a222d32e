/*
 * Immutable pair of a post and its Attempt, with value equality over both fields.
 */
package unnamed;

public final class Cached {
    public final Object post;
    public final Attempt attempt;

    public Cached(Object post, Attempt attempt) {
        this.post = post;
        this.attempt = attempt;
    }

    public final Attempt getAttempt() {
        return this.attempt;
    }

    public final Object getPost() {
        return this.post;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cached)) {
            return false;
        }
        Cached cached = (Cached) other;
        if (!DrawerUtils.equalsNullSafe(this.post, cached.post)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.attempt, cached.attempt);
    }

    /**
     * Assumes both fields are non-null, although equals compares them null-safely. Example: hashes
     * 2 and 5 give 2 * 31 + 5 = 67.
     */
    @Override
    public final int hashCode() {
        return (this.post.hashCode() * 31) + this.attempt.hashCode();
    }

    @Override
    public final String toString() {
        // Renders as Cached(post=<post>, attempt=<attempt>), using each field's own toString.
        return "Cached(post=" + this.post + ", attempt=" + this.attempt + ")";
    }
}
