/*
 * Immutable app event that carries a streamed change to one status: its id, the change itself, and
 * a flag named mine. Two events are equal when all three fields match.
 */
package unnamed;

public final class StatusChangeStreamedEvent implements AppEvent {

    public final String statusId;
    public final StatusChange change;
    public final boolean mine;

    public StatusChangeStreamedEvent(String statusId, StatusChange change, boolean mine) {
        this.statusId = statusId;
        this.change = change;
        this.mine = mine;
    }

    public final StatusChange getChange() {
        return this.change;
    }

    public final boolean getMine() {
        return this.mine;
    }

    public final String getStatusId() {
        return this.statusId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusChangeStreamedEvent)) {
            return false;
        }
        StatusChangeStreamedEvent statusChangeStreamedEvent = (StatusChangeStreamedEvent) obj;
        // Both statusId and change are dereferenced, so a null in either field makes equals throw
        // NullPointerException.
        return this.statusId.equals(statusChangeStreamedEvent.statusId) && this.change.equals(statusChangeStreamedEvent.change) && this.mine == statusChangeStreamedEvent.mine;
    }

    @Override
    public final int hashCode() {
        // Computes (statusId.hashCode()*31 + change.hashCode())*31 + Boolean.hashCode(mine), where
        // the last term is 1231 for true and 1237 for false.
        return Boolean.hashCode(this.mine) + ((this.change.hashCode() + (this.statusId.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "StatusChangeStreamedEvent(statusId=" + this.statusId + ", change=" + this.change + ", mine=" + this.mine + ")";
    }
}
