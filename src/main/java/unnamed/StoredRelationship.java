/*
 * Immutable record tying an owner id and an account id to a JSON string plus fetchedAt, startedAt
 * and version longs. equals, hashCode and toString all cover the same six fields.
 */
package unnamed;

public final class StoredRelationship {
    public final long owner;
    public final String accountId;
    public final String json;
    public final long fetchedAt;
    public final long startedAt;
    public final long version;

    public StoredRelationship(long owner, String accountId, String json, long fetchedAt, long startedAt, long version) {
        // accountId and json must be non-null, since getClass throws NullPointerException
        // otherwise; the long fields accept any value.
        accountId.getClass();
        json.getClass();
        this.owner = owner;
        this.accountId = accountId;
        this.json = json;
        this.fetchedAt = fetchedAt;
        this.startedAt = startedAt;
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoredRelationship)) {
            return false;
        }
        StoredRelationship other = (StoredRelationship) obj;
        // Compares the long owner first, then the two strings, then the remaining longs; all six
        // must match.
        if (this.owner != other.owner) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.accountId, other.accountId)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.json, other.json)) {
            return false;
        }
        if (this.fetchedAt != other.fetchedAt) {
            return false;
        }
        if (this.startedAt != other.startedAt) {
            return false;
        }
        return this.version == other.version;
    }

    @Override
    public final int hashCode() {
        // Seeds with the owner's hash times 31, folds in accountId, json, fetchedAt and startedAt
        // through the helpers, then adds the version's hash, so every field that equals compares
        // feeds the result.
        int hashCode = Long.hashCode(this.owner) * 31;
        int combineString = StringUtils.combineString(hashCode, 31, this.accountId);
        int combineString2 = StringUtils.combineString(combineString, 31, this.json);
        int combineLong = StringFormatter.combineLong(combineString2, 31, this.fetchedAt);
        int combineLong2 = StringFormatter.combineLong(combineLong, 31, this.startedAt);
        return Long.hashCode(this.version) + combineLong2;
    }

    @Override
    public final String toString() {
        // Output lists the fields in declaration order: owner, accountId, json, fetchedAt,
        // startedAt, version.
        StringBuilder buildLongString = ViewHelpers.buildLongString(this.owner, "StoredRelationship(owner=", ", accountId=", this.accountId);
        buildLongString.append(", json=");
        buildLongString.append(this.json);
        buildLongString.append(", fetchedAt=");
        buildLongString.append(this.fetchedAt);
        StringUtils.appendLabeledLong(buildLongString, ", startedAt=", this.startedAt, ", version=");
        return ApiErrorFactory.finishWithLong(buildLongString, this.version, ")");
    }
}
