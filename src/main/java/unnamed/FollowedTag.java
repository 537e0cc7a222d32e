package unnamed;

/**
 * Immutable tag record of name, url and a following flag; the only constructor leaves following
 * null. equals compares all three fields null-safely, and hashCode combines them as (name hash ×
 * 31 + url hash) × 31 + following hash, where a null url or following counts as 0.
 */
public final class FollowedTag {
    private final String name;
    private final String url;
    private final Boolean following;

    public FollowedTag(String name, String url) {
        this.name = name;
        this.url = url;
        this.following = null;
    }

    public final Boolean getFollowing() {
        return this.following;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof FollowedTag)) {
                return false;
            } else {
                FollowedTag tag = (FollowedTag) other;
                if (!DrawerUtils.equalsNullSafe(this.name, tag.name)) {
                    return false;
                } else if (!DrawerUtils.equalsNullSafe(this.url, tag.url)) {
                    return false;
                } else {
                    return DrawerUtils.equalsNullSafe(this.following, tag.following);
                }
            }
        }
    }

    public int hashCode() {
        // name must be non-null, or hashCode throws NullPointerException; equals, by contrast,
        // accepts a null name.
        int result = this.name.hashCode() * 31;
        int urlHash = result;
        if (this.url != null) {
            urlHash = result + this.url.hashCode();
        }

        result = urlHash * 31;
        int followingHash = 0;
        if (this.following != null) {
            followingHash = this.following.hashCode();
        }

        return result + followingHash;
    }

    public String toString() {
        String name = this.name;
        String url = this.url;
        Boolean following = this.following;
        StringBuilder builder = StringConcatHelper.v("FollowedTag(name=", name, ", url=", url, ", following=");
        builder.append(following);
        builder.append(")");
        return builder.toString();
    }
}
