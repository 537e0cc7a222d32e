/*
 * An event carrying a Status. The constructor rejects null, so getStatus and hashCode can rely on
 * a non-null status, and two events are equal when their statuses are equal.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class StatusEditedEvent implements AppEvent {
    public final Status status;

    public StatusEditedEvent(Status status) {
        // Null fails here with a NullPointerException naming the field, instead of later in
        // hashCode.
        if (status != null) {
            this.status = status;
        } else {
            throw new NullPointerException("status");
        }
    }

    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof StatusEditedEvent) && DrawerUtils.equalsNullSafe(this.status, ((StatusEditedEvent) obj).status);
    }

    @Override
    public final int hashCode() {
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        return "StatusEditedEvent(status=" + this.status + ")";
    }
}
