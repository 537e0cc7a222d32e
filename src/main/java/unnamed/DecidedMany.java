/*
 * Records an admin action together with a done count, a failed count and an optional ReportError,
 * giving them value equality and a readable toString.
 */
package unnamed;

public final class DecidedMany implements Decided {
    public final AdminAction action;
    public final int done;
    public final int failed;
    public final ReportError failure;

    public DecidedMany(AdminAction adminAction, int done, int failed, ReportError reportError) {
        this.action = adminAction;
        this.done = done;
        this.failed = failed;
        this.failure = reportError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecidedMany)) {
            return false;
        }
        DecidedMany decidedMany = (DecidedMany) obj;
        // The action is compared with ==, while the failure goes through a null-safe equals.
        return this.action == decidedMany.action && this.done == decidedMany.done && this.failed == decidedMany.failed && Objects2.equalsNullSafe(this.failure, decidedMany.failure);
    }

    @Override
    public final int hashCode() {
        // Folds action, done and failed with multiplier 31 through MessageFormat.combineHash, then
        // adds the failure's hash, or 0 when there is none.
        int i = this.action.hashCode() * 31;
        int withDone = MessageFormat.combineHash(this.done, i, 31);
        int withFailed = MessageFormat.combineHash(this.failed, withDone, 31);
        ReportError reportError = this.failure;
        return withFailed + (reportError == null ? 0 : reportError.hashCode());
    }

    @Override
    public final String toString() {
        return "DecidedMany(action=" + this.action + ", done=" + this.done + ", failed=" + this.failed + ", failure=" + this.failure + ")";
    }
}
