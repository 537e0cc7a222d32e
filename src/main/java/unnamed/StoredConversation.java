/*
 * Immutable value for one StoredConversation table row, with value equality over all eight fields.
 * The constructor rejects null for the three strings. equals, hashCode and toString each use the
 * same fields, so two instances built from the same row are equal and hash alike.
 */
package unnamed;

public final class StoredConversation {
    public final long owner;
    public final String id;
    public final String accountIds;
    public final String lastStatusId;
    public final boolean unread;
    public final long fetchedAt;
    public final long startedAt;
    public final long version;

    public StoredConversation(long owner, String id, String accountIds, String lastStatusId, boolean unread, long fetchedAt, long startedAt, long version) {
        // getClass() throws NullPointerException on null, matching the NOT NULL TEXT columns of
        // the StoredConversation table.
        id.getClass();
        accountIds.getClass();
        lastStatusId.getClass();
        this.owner = owner;
        this.id = id;
        this.accountIds = accountIds;
        this.lastStatusId = lastStatusId;
        this.unread = unread;
        this.fetchedAt = fetchedAt;
        this.startedAt = startedAt;
        this.version = version;
    }

    public final String getAccountIds() {
        return this.accountIds;
    }

    public final long getFetchedAt() {
        return this.fetchedAt;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLastStatusId() {
        return this.lastStatusId;
    }

    public final long getOwner() {
        return this.owner;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoredConversation)) {
            return false;
        }
        StoredConversation storedConversation = (StoredConversation) obj;
        // Long and boolean fields compare with ==, and strings go through
        // DrawerUtils.equalsNullSafe. The first mismatch ends the chain with false.
        return this.owner == storedConversation.owner && DrawerUtils.equalsNullSafe(this.id, storedConversation.id) && DrawerUtils.equalsNullSafe(this.accountIds, storedConversation.accountIds) && DrawerUtils.equalsNullSafe(this.lastStatusId, storedConversation.lastStatusId) && this.unread == storedConversation.unread && this.fetchedAt == storedConversation.fetchedAt && this.startedAt == storedConversation.startedAt && this.version == storedConversation.version;
    }

    public final long getStartedAt() {
        return this.startedAt;
    }

    public final boolean isUnread() {
        return this.unread;
    }

    public final long getVersion() {
        return this.version;
    }

    public final int hashCode() {
        // Starts from Long.hashCode(owner) * 31 and passes the running value, with multiplier 31,
        // through one helper per field in declaration order from id to startedAt. It then adds
        // Long.hashCode(version) unscaled.
        return Long.hashCode(this.version) + StringFormatter.hashLong(StringFormatter.hashLong(StringFormatter.hashBoolean(StringUtils.hashString(StringUtils.hashString(StringUtils.hashString(Long.hashCode(this.owner) * 31, 31, this.id), 31, this.accountIds), 31, this.lastStatusId), 31, this.unread), 31, this.fetchedAt), 31, this.startedAt);
    }

    public final String toString() {
        // Builds text of the form StoredConversation(owner=..., id=..., accountIds=...,
        // lastStatusId=..., unread=..., fetchedAt=..., startedAt=..., version=...), with the
        // labels in field order.
        StringBuilder builder = ViewHelpers.buildLongString(this.owner, "StoredConversation(owner=", ", id=", this.id);
        StringUtils.appendFields(builder, ", accountIds=", this.accountIds, ", lastStatusId=", this.lastStatusId);
        builder.append(", unread=");
        builder.append(this.unread);
        builder.append(", fetchedAt=");
        builder.append(this.fetchedAt);
        StringUtils.appendLong(builder, ", startedAt=", this.startedAt, ", version=");
        return ApiErrorFactory.finishWithLong(builder, this.version, ")");
    }
}
