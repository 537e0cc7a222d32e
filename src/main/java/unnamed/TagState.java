/*
 * Immutable TrendRow that pairs an AdminTrendItem with a busy flag. Equality and hashCode use
 * both, and toString labels it Tag.
 */
package unnamed;

// A tag and whether work on it is in progress.
public final class TagState implements TrendRow {
    public final AdminTrendItem tag;
    public final boolean busy;

    public TagState(AdminTrendItem tag, boolean busy) {
        this.tag = tag;
        this.busy = busy;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof TagState) {
                TagState other = (TagState) object;
                // tag.equals is called directly, so equals, like hashCode, needs tag to be
                // non-null.
                if (tag.equals(other.tag) && busy == other.busy) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = tag.hashCode() * 31;
        // The hash is 31 times the tag's hash plus Boolean.hashCode(busy).
        return Boolean.hashCode(busy) + result;
    }

    @Override
    public final String toString() {
        return "Tag(tag=" + tag + ", busy=" + busy + ")";
    }
}
