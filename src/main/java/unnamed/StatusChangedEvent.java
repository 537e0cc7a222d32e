package unnamed;

import com.fenbevex.tusky.entity.Status;

/** A post changed (an action on it, a reaction, an edit); the event carries the new post. */
public final class StatusChangedEvent implements AppEvent {
    public final Status status;

    public StatusChangedEvent(Status status) {
        this.status = status;
    }

    public final Status getStatus() {
        return this.status;
    }
}
