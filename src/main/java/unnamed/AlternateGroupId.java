/*
 * Value object that wraps one integer group id. Equality and hash depend only on that id, and
 * toString prints the id after an "Mp4AlternateGroup" label.
 */
package unnamed;

public final class AlternateGroupId implements SpliceCommandBase {
    public final int groupId;

    public AlternateGroupId(int i) {
        this.groupId = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlternateGroupId)) {
            return false;
        }
        return this.groupId == ((AlternateGroupId) obj).groupId;
    }

    public final int hashCode() {
        return this.groupId;
    }

    public final String toString() {
        return "Mp4AlternateGroup: " + this.groupId;
    }
}
