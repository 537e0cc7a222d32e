/*
 * Value holder that pairs ancestor and descendant status lists, with equality, hashing and a
 * readable string based on both lists.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.List;

public final class StatusContext {
    public StatusContext(List list, List list2) {
        this.ancestors = list;
        this.descendants = list2;
    }

    public final List getAncestors() {
        return this.ancestors;
    }

    public final List getDescendants() {
        return this.descendants;
    }

    /**
     * Compares ancestors first and then descendants, both with DrawerUtils.equalsNullSafe.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusContext)) {
            return false;
        }
        StatusContext statusContext = (StatusContext) obj;
        if (!DrawerUtils.equalsNullSafe(this.ancestors, statusContext.ancestors)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.descendants, statusContext.descendants);
    }

    /**
     * Combines the hashes as ancestors times 31 plus descendants, so 2 and 5 give 67; both lists
     * must be non-null here.
     */
    public final int hashCode() {
        return this.descendants.hashCode() + (this.ancestors.hashCode() * 31);
    }

    public final String toString() {
        return "StatusContext(ancestors=" + this.ancestors + ", descendants=" + this.descendants + ")";
    }

    private final List<Status> ancestors;
    private final List<Status> descendants;
}
