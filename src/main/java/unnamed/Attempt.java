/*
 * Immutable record of one attempt: a start time, whether it may have reached its target, an
 * optional created value and an optional last-attempt time. The mask constructor and the static
 * copy follow a default-argument pattern, where set mask bits choose defaults or existing values
 * over the passed ones. equals, hashCode and toString cover all four fields and treat the two
 * nullable ones null-safely.
 */
package unnamed;

public final class Attempt {
    public final long startedAt;
    public final boolean mayHaveReached;
    public final Object created;
    public final Long lastAttemptAt;
    
    /**
     * Mask value 2 clear gives mayHaveReached true and set gives false, so mask 0 yields true and
     * mask 2 yields false; created and lastAttemptAt always start null.
     */
    public Attempt(long startedAt, int mask) {
        this(
                startedAt,
                (mask & 2) == 0,
                (Object) null,
                (Long) null);
    }
    
    /**
     * startedAt is always carried over, and bits 2, 4 and 8 keep the old mayHaveReached, created
     * and lastAttemptAt instead of the arguments; mask 12 therefore replaces only mayHaveReached.
     */
    public static Attempt copy(Attempt attempt, boolean mayHaveReached, Object created, Long lastAttemptAt, int mask) {
        long startedAt = attempt.startedAt;
        boolean newMayHaveReached = mayHaveReached;
        if ((mask & 2) != 0) {
            newMayHaveReached = attempt.mayHaveReached;
        }
        if ((mask & 4) != 0) {
            created = attempt.created;
        }
        if ((mask & 8) != 0) {
            lastAttemptAt = attempt.lastAttemptAt;
        }
        return new Attempt(startedAt, newMayHaveReached, created, lastAttemptAt);
    }
    
    public final Object getCreated() {
        return this.created;
    }
    
    public final Long getLastAttemptAt() {
        return this.lastAttemptAt;
    }
    
    public final boolean getMayHaveReached() {
        return this.mayHaveReached;
    }
    
    public final long getStartedAt() {
        return this.startedAt;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Attempt))
            return false;
        Attempt attempt = (Attempt) other;
        if (this.startedAt != attempt.startedAt)
            return false;
        if (this.mayHaveReached != attempt.mayHaveReached)
            return false;
        if (!DrawerUtils.equalsNullSafe(this.created, attempt.created))
            return false;
        if (!DrawerUtils.equalsNullSafe(this.lastAttemptAt, attempt.lastAttemptAt))
            return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        // Folds the fields in declaration order with factor 31, taking 0 for a null created or
        // lastAttemptAt, so equal objects hash alike because equals checks the same four fields.
        int hash = HashHelpers.combineBoolean(Long.hashCode(this.startedAt) * 31, 31, this.mayHaveReached);
        Object created = this.created;
        int withCreated = (hash + (created == null ? 0 : created.hashCode())) * 31;
        Long lastAttemptAt = this.lastAttemptAt;
        return withCreated + (lastAttemptAt != null ? lastAttemptAt.hashCode() : 0);
    }
    
    @Override
    public String toString() {
        long startedAt = this.startedAt;
        boolean mayHaveReached = this.mayHaveReached;
        Object created = this.created;
        Long lastAttemptAt = this.lastAttemptAt;
        StringBuilder builder = new StringBuilder("Attempt(startedAt=");
        builder.append(startedAt);
        builder.append(", mayHaveReached=");
        builder.append(mayHaveReached);
        builder.append(", created=");
        builder.append(created);
        builder.append(", lastAttemptAt=");
        builder.append(lastAttemptAt);
        builder.append(")");
        return builder.toString();
    }
    
    public Attempt(long startedAt, boolean mayHaveReached, Object created, Long lastAttemptAt) {
        this.startedAt = startedAt;
        this.mayHaveReached = mayHaveReached;
        this.created = created;
        this.lastAttemptAt = lastAttemptAt;
    }
}
