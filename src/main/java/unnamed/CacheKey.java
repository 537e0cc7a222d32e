/*
 * Immutable key that pairs a URL with an optional authorization value and compares and hashes by
 * value, so it can index a map. url must be non-null because equals and hashCode dereference it,
 * while authorization may be null.
 */
package unnamed;

public final class CacheKey {
    public final String url;
    public final String authorization;

    public CacheKey(String url, String authorization) {
        this.url = url;
        this.authorization = authorization;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CacheKey) {
                CacheKey other = (CacheKey) obj;
                // A key matches only when both fields match: url through String.equals and
                // authorization through jl3.c.
                if (this.url.equals(other.url) && jl3.c(this.authorization, other.authorization)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: a url hash of 10 with a null authorization gives 10 * 31 + 0 = 310.
        int hash = this.url.hashCode() * 31;
        String authorization = this.authorization;
        return hash + (authorization == null ? 0 : authorization.hashCode());
    }

    public final String toString() {
        return "Key(url=" + this.url + ", authorization=" + this.authorization + ")";
    }
}
