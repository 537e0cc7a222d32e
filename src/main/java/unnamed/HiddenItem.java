/*
 * Diffable list item that carries only a mute-or-block reason. Two items match when their reasons
 * are the same.
 */
package unnamed;

public final class HiddenItem extends DiffableItem {

    public final MuteBlockType reason;

    public HiddenItem(MuteBlockType reason) {
        this.reason = reason;
    }

    @Override // unnamed.DiffableItem
    public final boolean isSameItem(DiffableItem other) {
        // Sameness is plain equality, so two hidden items with equal reasons count as one row.
        return equals(other);
    }

    public final MuteBlockType getReason() {
        return this.reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Reasons are compared by reference.
        if (obj instanceof HiddenItem) {
            return this.reason == ((HiddenItem) obj).reason;
        }
        return false;
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Hidden(reason=" + this.reason + ")";
    }
}
