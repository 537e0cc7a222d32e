package unnamed;

import com.fenbevex.tusky.entity.Status;

/**
 * Event wrapping one Status; equality and hashing go to that status, so two events are equal when
 * their statuses are.
 */
public final class ScheduledStatusEvent implements AppEvent {
  public final Status status;

  public ScheduledStatusEvent(Status status) {
    this.status = status;
  }

  public final String toString() {
    return "StatusScheduledEvent(status=" + this.status + ")";
  }

  public final int hashCode() {
    return this.status.hashCode();
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof ScheduledStatusEvent && this.status.equals(((ScheduledStatusEvent) obj).status);
  }
}
