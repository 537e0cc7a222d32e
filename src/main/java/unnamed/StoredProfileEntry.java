/*
 * Holds one stored profile row as final fields: the owning account, the item's id and JSON, its
 * author, the ids of a boost, reply target and conversation, then three times and a version.
 */
package unnamed;

/**
 * A stored profile row; reblogId, inReplyToId and conversationId may be null.
 */
public final class StoredProfileEntry {
    public final long owner;
    public final String id;
    public final String json;
    public final String authorId;
    public final String reblogId;
    public final String inReplyToId;
    public final String conversationId;
    public final long createdAt;
    public final long fetchedAt;
    public final long startedAt;
    public final long version;

    /**
     * No argument is checked, and the three times and the version are four longs in a row, so a
     * call that swaps two of them still compiles.
     */
    public StoredProfileEntry(long owner, String id, String json, String authorId, String reblogId, String inReplyToId, String conversationId, long createdAt, long fetchedAt, long startedAt, long version) {
        this.owner = owner;
        this.id = id;
        this.json = json;
        this.authorId = authorId;
        this.reblogId = reblogId;
        this.inReplyToId = inReplyToId;
        this.conversationId = conversationId;
        this.createdAt = createdAt;
        this.fetchedAt = fetchedAt;
        this.startedAt = startedAt;
        this.version = version;
    }
}
