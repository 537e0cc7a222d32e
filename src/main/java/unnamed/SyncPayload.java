package unnamed;

import java.util.Map;

/** The parameters a sync asks its source with, sent with each page's request. */
public final class SyncPayload {
    public final Map<String, String> params;

    public SyncPayload(Map<String, String> params) {
        this.params = params;
    }
}
