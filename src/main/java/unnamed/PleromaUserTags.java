/*
 * Immutable pair of a nickname list and a tag list. Equality, hashCode and toString all use both
 * lists.
 */
package unnamed;

import java.util.List;

// Nicknames together with the tags for them.
public final class PleromaUserTags {
    private final List<String> nicknames;
    private final List<String> tags;

    public PleromaUserTags(List nicknames, List tags) {
        // Only tags is null-checked, since getClass throws NullPointerException on a null list.
        // hashCode also dereferences nicknames, so it needs that list to be non-null as well.
        tags.getClass();
        this.nicknames = nicknames;
        this.tags = tags;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof PleromaUserTags)) {
            return false;
        }

        PleromaUserTags other = (PleromaUserTags) object;
        if (!Objects2.areEqual(nicknames, other.nicknames)) {
            return false;
        }

        if (!Objects2.areEqual(tags, other.tags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the nicknames hash plus the tags hash.
        int result = nicknames.hashCode() * 31;
        return tags.hashCode() + result;
    }

    @Override
    public final String toString() {
        List nicknames = this.nicknames;
        List tags = this.tags;
        return "PleromaUserTags(nicknames=" + nicknames + ", tags=" + tags + ")";
    }
}
