package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.List;

/**
 * A thread as loaded: the status' ancestors, the status (null while unknown), its descendants, and
 * whether more of its context is still to come.
 */
public final class StatusNotificationData {
    public final List<Status> ancestors;
    public final Status status;
    public final List<Status> descendants;
    public final boolean moreContext;

    public StatusNotificationData(List<Status> ancestors, Status status, List<Status> descendants, boolean moreContext) {
        this.ancestors = ancestors;
        this.status = status;
        this.descendants = descendants;
        this.moreContext = moreContext;
    }

    public final List<Status> getAncestors() {
        return ancestors;
    }

    public final Status getStatus() {
        return status;
    }

    public final List<Status> getDescendants() {
        return descendants;
    }

    public final boolean hasMoreContext() {
        return moreContext;
    }
}
