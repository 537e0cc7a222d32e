/*
 * An immutable record of one queued action: its id, owner, kind, target, optional value, creation
 * time, attempt count and optional time of the last attempt. It is compared and hashed over all
 * eight fields. copy$default derives a new record with a new createdAt and, optionally, a new
 * value.
 */
package unnamed;

public final class PendingAction {
    public final int attempts;
    public final long createdAt;
    public final String kind;
    public final Long lastAttemptAt;
    public final long owner;
    public final long id;
    public final String targetId;
    public final String value;

    public PendingAction(long id, long owner, String kind, String targetId, String value, long createdAt, int attempts, Long lastAttemptAt) {
        // kind and targetId must not be null, and getClass throws NullPointerException if they
        // are. value and lastAttemptAt may be null.
        kind.getClass();
        targetId.getClass();
        this.id = id;
        this.owner = owner;
        this.kind = kind;
        this.targetId = targetId;
        this.value = value;
        this.createdAt = createdAt;
        this.attempts = attempts;
        this.lastAttemptAt = lastAttemptAt;
    }

    /**
     * Copies every field except createdAt, which always becomes j. value becomes str unless bit 16
     * of i is set, in which case the old value is kept. For example, a mask of 0 with str "x"
     * yields value "x", while a mask of 16 keeps the original value and ignores str.
     */
    public static PendingAction copy$default(PendingAction pendingAction, String str, long j, int i) {
        long id = pendingAction.id;
        long owner = pendingAction.owner;
        String kind = pendingAction.kind;
        String targetId = pendingAction.targetId;
        String value = (i & 16) != 0 ? pendingAction.value : str;
        int attempts = pendingAction.attempts;
        Long lastAttemptAt = pendingAction.lastAttemptAt;
        // The source record and its kind and targetId are null-checked before the new record is
        // built.
        pendingAction.getClass();
        kind.getClass();
        targetId.getClass();
        return new PendingAction(id, owner, kind, targetId, value, j, attempts, lastAttemptAt);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingAction)) {
            return false;
        }
        PendingAction pendingAction = (PendingAction) obj;
        // Two records are equal only if all eight fields match, and the Strings and the boxed Long
        // are compared through equalsNullSafe.
        return this.id == pendingAction.id && this.owner == pendingAction.owner && DrawerUtils.equalsNullSafe(this.kind, pendingAction.kind) && DrawerUtils.equalsNullSafe(this.targetId, pendingAction.targetId) && DrawerUtils.equalsNullSafe(this.value, pendingAction.value) && this.createdAt == pendingAction.createdAt && this.attempts == pendingAction.attempts && DrawerUtils.equalsNullSafe(this.lastAttemptAt, pendingAction.lastAttemptAt);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, each step multiplying by 31 before adding the
        // next field's hash. A null value or a null lastAttemptAt contributes 0, so equal records
        // always produce equal hashes.
        int d = StringUtils.hashString(StringUtils.hashString(StringFormatter.hashLong(Long.hashCode(this.id) * 31, 31, this.owner), 31, this.kind), 31, this.targetId);
        String str = this.value;
        int b = StringFormatter.hashInt(this.attempts, StringFormatter.hashLong((d + (str == null ? 0 : str.hashCode())) * 31, 31, this.createdAt), 31);
        Long l = this.lastAttemptAt;
        return b + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        long id = this.id;
        long owner = this.owner;
        String kind = this.kind;
        String targetId = this.targetId;
        String value = this.value;
        long createdAt = this.createdAt;
        int attempts = this.attempts;
        Long lastAttemptAt = this.lastAttemptAt;
        // Produces the form PendingAction(id=…, owner=…, kind=…, targetId=…, value=…, createdAt=…,
        // attempts=…, lastAttemptAt=…). Null fields print as "null".
        StringBuilder u = StringUtils.builderOf(id, "PendingAction(id=", ", owner=");
        u.append(owner);
        u.append(", kind=");
        u.append(kind);
        StringUtils.appendFields(u, ", targetId=", targetId, ", value=", value);
        StringUtils.appendLong(u, ", createdAt=", createdAt, ", attempts=");
        u.append(attempts);
        u.append(", lastAttemptAt=");
        u.append(lastAttemptAt);
        u.append(")");
        return u.toString();
    }
}
