/*
 * Immutable snapshot of one named queue's job counts. The waiting, active and delayed counts are
 * primitives, while the failed and completed counts are nullable. equals, hashCode and toString
 * all cover the same six fields, so snapshots with equal values compare equal and hash alike.
 */
package unnamed;

public final class QueueStats {
    public final long active;
    public final Long completed;
    public final long delayed;
    public final Long failed;
    public final String name;
    public final long waiting;

    public QueueStats(String name, long waiting, long active, long delayed, Long failed, Long completed) {
        this.name = name;
        this.waiting = waiting;
        this.active = active;
        this.delayed = delayed;
        this.failed = failed;
        this.completed = completed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QueueStats)) {
            return false;
        }
        QueueStats that = (QueueStats) other;
        // The name and the nullable counts compare null-safely, so a null failed count equals only
        // another null.
        if (!DrawerUtils.equalsNullSafe(this.name, that.name)) {
            return false;
        }
        if (this.waiting != that.waiting) {
            return false;
        }
        if (this.active != that.active) {
            return false;
        }
        if (this.delayed != that.delayed) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.failed, that.failed)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.completed, that.completed);
    }

    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode();
        // Folds name, waiting, active and delayed through combineHash with multiplier 31, then
        // adds failed and completed the same way, each giving 0 when null.
        int combined = StringFormatter.combineHash(StringFormatter.combineHash(StringFormatter.combineHash(nameHash * 31, 31, this.waiting), 31, this.active), 31, this.delayed);
        Long l = this.failed;
        int failedHash = l == null ? 0 : l.hashCode();
        int partial = ((combined + failedHash) * 31);
        Long l2 = this.completed;
        return partial + (l2 == null ? 0 : l2.hashCode());
    }

    @Override
    public final String toString() {
        // Prints the fields in declaration order; a missing failed or completed count shows as
        // "null".
        StringBuilder builder = new StringBuilder("QueueStats(name=");
        builder.append(this.name);
        builder.append(", waiting=");
        builder.append(this.waiting);
        StringUtils.appendLabeled(builder, ", active=", this.active, ", delayed=");
        builder.append(this.delayed);
        builder.append(", failed=");
        builder.append(this.failed);
        builder.append(", completed=");
        builder.append(this.completed);
        builder.append(")");
        return builder.toString();
    }
}
