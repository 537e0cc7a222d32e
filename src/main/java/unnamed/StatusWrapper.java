package unnamed;

import com.fenbevex.tusky.entity.Status;

/**
 * A status that is not public, as StatusPredicate's kind 0 hands it on.
 */
public final class StatusWrapper {
    public final Status status;

    public StatusWrapper(Status status) {
        this.status = status;
    }
}
