/*
 * A stored reply with its id, the id it replies to, and its creation time. equals compares all
 * three fields with a null-safe string check, and hashCode and toString combine the same fields.
 */
package unnamed;

public final class StoredReply {
	public final String id;

	public final String inReplyToId;

	public final long createdAt;
    public StoredReply(String id, String inReplyToId, long createdAt) {
        this.id = id;
        this.inReplyToId = inReplyToId;
        this.createdAt = createdAt;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInReplyToId() {
        return this.inReplyToId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoredReply)) {
            return false;
        }
        StoredReply storedReply = (StoredReply) other;
        if (!DrawerUtils.equalsNullSafe(this.id, storedReply.id)) {
            return false;
        }
        // inReplyToId is compared null-safely, so two replies that both lack a parent compare
        // equal when the other fields match.
        if (!DrawerUtils.equalsNullSafe(this.inReplyToId, storedReply.inReplyToId)) {
            return false;
        }
        return this.createdAt == storedReply.createdAt;
    }

    @Override
    public final int hashCode() {
        // The id's hash seeds the chain, and inReplyToId is folded in through addHash using 31.
        int hash = StringUtils.addHash(this.id.hashCode() * 31, 31, this.inReplyToId);
        return Long.hashCode(this.createdAt) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sbV =
                StringUtils.newBuilder(
                        "StoredReply(id=",
                        this.id,
                        ", inReplyToId=",
                        this.inReplyToId,
                        ", createdAt=");
        // Prints the form StoredReply(id=…, inReplyToId=…, createdAt=…).
        return ApiErrorFactory.appendAndBuild(sbV, this.createdAt, ")");
    }
}
