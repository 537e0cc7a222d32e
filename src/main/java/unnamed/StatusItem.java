package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class StatusItem extends CacheItem {
    public final Status status;
    public final String id;

    public StatusItem(Status status, String id) {
        this.status = status;
        this.id = id;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final Long getCreatedAt() {
        // Creation time from getTime, boxed to a Long. A null creation time throws here.
        return status.getCreatedAt().getTime();
    }

    @Override
    public final String getUrl() {
        return status.getUrl();
    }
}
