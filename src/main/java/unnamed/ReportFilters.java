/*
 * Immutable set of admin report filters: state, origin, an assigned-to-me flag, rule, and target
 * and reporter accounts. It has value equality, so two sets with the same fields compare and hash
 * equal. copy builds a changed set from an existing one, choosing by bit mask which fields to
 * keep.
 */
package unnamed;

public final class ReportFilters {

    public final AdminReportState state;

    public final ReportOrigin origin;

    public final boolean assignedToMe;

    public final RuleFilter rule;

    public final AccountRef target;

    public final AccountRef reporter;

    public ReportFilters(AdminReportState reportState2, ReportOrigin reportOrigin, boolean z, RuleFilter ruleFilter, AccountRef accountRef, AccountRef accountRef2) {
        // origin is required, because getClass on null throws; the other five reference fields may
        // be null.
        reportOrigin.getClass();
        this.state = reportState2;
        this.origin = reportOrigin;
        this.assignedToMe = z;
        this.rule = ruleFilter;
        this.target = accountRef;
        this.reporter = accountRef2;
    }

    public static ReportFilters create(AdminReportState reportState2, ReportOrigin reportOrigin, boolean z, RuleFilter ruleFilter, AccountRef accountRef, AccountRef accountRef2) {
        reportOrigin.getClass();
        return new ReportFilters(reportState2, reportOrigin, z, ruleFilter, accountRef, accountRef2);
    }

    /**
     * Each set bit of i keeps the old field: 1 state, 2 origin, 4 assignedToMe, 8 rule, 16 target,
     * 32 reporter. A clear bit takes the argument instead. target and reporter have no argument,
     * so a clear bit 16 or 32 sets them to null. For example, i = 62 (2+4+8+16+32) replaces only
     * the state.
     */
    public static ReportFilters copy(ReportFilters reportFilters, AdminReportState reportState2, ReportOrigin reportOrigin, boolean z, RuleFilter ruleFilter, int i) {
        AdminReportState state = (i & 1) != 0 ? reportFilters.state : reportState2;
        ReportOrigin origin = (i & 2) != 0 ? reportFilters.origin : reportOrigin;
        boolean assignedToMe = (i & 4) != 0 ? reportFilters.assignedToMe : z;
        RuleFilter rule = (i & 8) != 0 ? reportFilters.rule : ruleFilter;
        AccountRef target = (i & 16) != 0 ? reportFilters.target : null;
        AccountRef reporter = (i & 32) != 0 ? reportFilters.reporter : null;
        reportFilters.getClass();
        return create(state, origin, assignedToMe, rule, target, reporter);
    }

    public final boolean isAssignedToMe() {
        return this.assignedToMe;
    }

    public final ReportOrigin getOrigin() {
        return this.origin;
    }

    public final AccountRef getReporter() {
        return this.reporter;
    }

    public final RuleFilter getRule() {
        return this.rule;
    }

    public final AdminReportState getState() {
        return this.state;
    }

    public final AccountRef getTarget() {
        return this.target;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportFilters)) {
            return false;
        }
        ReportFilters reportFilters = (ReportFilters) obj;
        // state and origin are compared by reference; the other fields use a null-safe equals.
        if (this.state != reportFilters.state || this.origin != reportFilters.origin || this.assignedToMe != reportFilters.assignedToMe) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.rule, reportFilters.rule)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.target, reportFilters.target)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.reporter, reportFilters.reporter);
    }

    @Override
    public final int hashCode() {
        AdminReportState reportState2 = this.state;
        // Fields are folded in declaration order, multiplying by 31 at each step, with null fields
        // counting as 0. origin needs no null check because the constructor requires it.
        int iHashCode = (this.origin.hashCode() + ((reportState2 == null ? 0 : reportState2.hashCode()) * 31)) * 31;
        int iCombineHash = StringFormatter.combineHash(iHashCode, 31, this.assignedToMe);
        RuleFilter ruleFilter = this.rule;
        AccountRef targetRef = this.target;
        int iHashCode2 = ((((iCombineHash + (ruleFilter == null ? 0 : ruleFilter.hashCode())) * 31) + (targetRef == null ? 0 : targetRef.hashCode())) * 31);
        AccountRef accountRef = this.reporter;
        return iHashCode2 + (accountRef != null ? accountRef.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ReportFilters(state=" + this.state + ", origin=" + this.origin + ", assignedToMe=" + this.assignedToMe + ", rule=" + this.rule + ", target=" + this.target + ", reporter=" + this.reporter + ")";
    }
}
