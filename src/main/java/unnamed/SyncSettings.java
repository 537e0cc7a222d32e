/*
 * Plain mutable holder of sync counts, times, flags and labels. All fields are public and there
 * are no methods, so callers set and read them directly.
 */
package unnamed;

public final class SyncSettings {

    public int count;
    public int pageSize;
    public int pageOffset;
    public int retryCount;
    public long startTime;
    public long lastChecked;
    public long lastUpdated;
    public long endTime;
    public boolean dirty;
    public boolean enabled;
    public Format2 owner;
    public SyncItem[] items;
    public SyncLabel primaryLabel;
    public SyncLabel secondaryLabel;

}
