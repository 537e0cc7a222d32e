package unnamed;

/**
 * A stored status filter row; statusId and targetId may be null.
 */
public final class StoredStatusFilter {
    public final long owner;
    public final String id;
    public final String json;
    public final String type;
    public final String accountId;
    public final String statusId;
    public final String targetId;
    public final long createdAt;
    public final long fetchedAt;
    public final long startedAt;
    public final long version;

    public StoredStatusFilter(long owner, String id, String json, String type, String accountId, String statusId, String targetId, long createdAt, long fetchedAt, long startedAt, long version) {
        this.owner = owner;
        this.id = id;
        this.json = json;
        this.type = type;
        this.accountId = accountId;
        this.statusId = statusId;
        this.targetId = targetId;
        this.createdAt = createdAt;
        this.fetchedAt = fetchedAt;
        this.startedAt = startedAt;
        this.version = version;
    }
}
