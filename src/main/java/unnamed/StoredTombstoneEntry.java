/*
 * Immutable record of owner, statusId, ancestors, descendants, fetchedAt, startedAt and version,
 * with getters, equality and hashing over all seven fields, and a text form that prints as
 * StoredContext(...). withTimes copies an entry with new fetchedAt and startedAt values and keeps
 * the other five fields.
 */
package unnamed;

public final class StoredTombstoneEntry {
    public final String ancestors;
    public final String descendants;
    public final long fetchedAt;
    public final long owner;
    public final long startedAt;
    public final String statusId;
    public final long version;

    /**
     * Parameter order differs from field order: the four longs come first and the three strings
     * last, so swapped fetchedAt and startedAt arguments still compile.
     */
    public StoredTombstoneEntry(long owner, long fetchedAt, long startedAt, long version, String statusId, String ancestors, String descendants) {
        super();
        this.owner = owner;
        this.statusId = statusId;
        this.ancestors = ancestors;
        this.descendants = descendants;
        this.fetchedAt = fetchedAt;
        this.startedAt = startedAt;
        this.version = version;
    }

    /**
     * For example, withTimes(e, 200, 100) gives a copy with fetchedAt 200 and startedAt 100;
     * owner, version, statusId, ancestors and descendants come from e.
     */
    public static StoredTombstoneEntry withTimes(StoredTombstoneEntry entry, long newFetchedAt, long newStartedAt) {
        return new StoredTombstoneEntry(
            entry.owner,
            newFetchedAt,
            newStartedAt,
            entry.version,
            entry.statusId,
            entry.ancestors,
            entry.descendants
        );
    }

    public String getAncestors() {
        return this.ancestors;
    }

    public String getDescendants() {
        return this.descendants;
    }

    public long getFetchedAt() {
        return this.fetchedAt;
    }

    public long getOwner() {
        return this.owner;
    }

    @Override 
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoredTombstoneEntry)) {
            return false;
        }

        StoredTombstoneEntry that = (StoredTombstoneEntry) other;
        // The long owner is compared first, then the strings through Objects2.equalsNullSafe, then
        // the remaining longs; the first mismatch returns false.
        if (this.owner != that.owner) return false;
        if (!Objects2.equalsNullSafe(this.statusId, that.statusId)) return false;
        if (!Objects2.equalsNullSafe(this.ancestors, that.ancestors)) return false;

        if (!Objects2.equalsNullSafe(this.descendants, that.descendants)) return false;
        if (this.fetchedAt != that.fetchedAt) return false;
        if (this.startedAt != that.startedAt) return false;
        return this.version == that.version;
    }

    public long getStartedAt() {
        return this.startedAt;
    }

    public String getStatusId() {
        return this.statusId;
    }

    public long getVersion() {
        return this.version;
    }

    @Override 
    public int hashCode() {
        // Folds owner, statusId, ancestors, descendants, fetchedAt and startedAt in order through
        // StringsKt.mixString and HashMixer.mixLong with multiplier 31, then adds version's hash;
        // it uses the same seven fields as equals.
        int result = HashMixer.mixLong(
            HashMixer.mixLong(
                StringsKt.mixString(
                    StringsKt.mixString(
                        StringsKt.mixString(Long.hashCode(this.owner) * 31, 31, this.statusId),
                        31, this.ancestors),
                    31, this.descendants),
                31, this.fetchedAt),
            31, this.startedAt);
        return Long.hashCode(this.version) + result;
    }

    @Override 
    public String toString() {
        // Builds the text in field order, owner first, ending with version and a closing
        // parenthesis.
        StringBuilder stringBuilder = StringBuilders.withLong(this.owner, "StoredContext(owner=", ", statusId=", this.statusId);
        StringsKt.appendPairs(stringBuilder, ", ancestors=", this.ancestors, ", descendants=", this.descendants);
        StringsKt.appendLongPair(stringBuilder, ", fetchedAt=", this.fetchedAt, ", startedAt=");
        return stringBuilder.append(this.startedAt).append(", version=").append(this.version).append(")").toString();
    }
}
