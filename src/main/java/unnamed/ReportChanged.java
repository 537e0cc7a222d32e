/*
 * An account-scoped change event carrying an admin report, with value equality on the account id
 * and the report.
 */
package unnamed;

public final class ReportChanged implements AccountChange {
    public final long accountId;
    public final AdminReport report;

    public ReportChanged(long accountId, AdminReport report) {
        // getClass throws on a null report, so report is never null in a constructed instance.
        report.getClass();
        this.accountId = accountId;
        this.report = report;
    }

    @Override
    public final long getAccountId() {
        return accountId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        ReportChanged that;
        if (!(o instanceof ReportChanged)) return false;
        that = (ReportChanged) o;
        if (accountId != that.accountId) return false;
        if (!DrawerUtils.equalsNullSafe(report, that.report)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields equals compares, so equal events share a hash code.
        return report.hashCode() + (Long.hashCode(accountId) * 31);
    }

    @Override
    public final String toString() {
        return "ReportChanged(accountId=" + accountId + ", report=" + report + ")";
    }
}
