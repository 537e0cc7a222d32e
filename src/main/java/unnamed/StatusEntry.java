package unnamed;

import com.fenbevex.tusky.entity.Status;

/** A row of a status list: the status and the row's view data. */
public final class StatusEntry implements DiscoveryItem {
    public StatusViewData viewData;
    public Status status;

    public StatusEntry(StatusViewData viewData, Status status) {
        this.viewData = viewData;
        this.status = status;
    }

    public final StatusViewData getViewData() {
        return viewData;
    }

    public final void setViewData(StatusViewData viewData) {
        this.viewData = viewData;
    }

    public final Status getStatus() {
        return status;
    }
}
