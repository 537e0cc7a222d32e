/*
 * Immutable request that pairs a required admin task with optional days, target and message.
 * Equality and hashing cover all four fields.
 */
package unnamed;

public final class MaintenanceRequest {


    public final AdminTask task;

    public final Integer days;

    public final String target;

    public final String message;

    public MaintenanceRequest( AdminTask task, Integer
            days, String target, String message) {
        // Throws NullPointerException for a null task; the other three fields may be null.
        task.getClass();
        this.task = task;
        this.days = days;
        this.target = target;
        this.message = message;
    }

    public final AdminTask getTask() {
        return this.task;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MaintenanceRequest)) {
            return false;
        } else {
            MaintenanceRequest request = (MaintenanceRequest)other;
            // task is compared by reference; the other fields go through equalsNullSafe.
            if (this.task != request.task) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.days, request.days)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.target, request.target)) {
                return false;
            } else {
                return DrawerUtils.equalsNullSafe(this.message, request.message);
            }
        }
    }

    @Override
    public final int hashCode() {
        // No null guard is needed here, since the constructor rejects a null task.
        int hash = this.task.hashCode();
        Integer dayCount = this.days;
        hash = (hash * 31 + (dayCount != null ? dayCount.hashCode() : 0)) * 31;
        String text = this.target;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.message;
        // Null fields count as 0. With only task set, the result is task.hashCode() * 29791 (31
        // cubed).
        return hash + ((text != null) ? text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MaintenanceRequest(task=" + this.task + ", days=" + this.days + ", target=" + this.target + ", message=" + this.message + ")";
    }
}
