/*
 * Moderation batch of the REPORTS kind that holds a list of reports together with an AdminRoute,
 * with value equality over both.
 */
package unnamed;

import java.util.ArrayList;

public final class ReportsAction implements ModerationBatch {
    public final ArrayList reports;
    public final AdminRoute route;

    public ReportsAction(ArrayList reports, AdminRoute route) {
        this.reports = reports;
        this.route = route;
    }

    @Override
    public final AccountInfo2 getType() {
        // The kind is fixed for this class and does not depend on the stored reports.
        return AccountInfo2.REPORTS;
    }

    @Override
    public final AdminRoute getRoute() {
        return this.route;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise both the lists, compared element by
        // element, and the routes must be equal.
        if (this != other) {
            if (!(other instanceof ReportsAction)) {
                return false;
            }
            ReportsAction reportsAction = (ReportsAction) other;
            if (!this.reports.equals(reportsAction.reports) || !this.route.equals(reportsAction.route)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both equals and hashCode dereference reports and route, so neither may be null.
        return (this.reports.hashCode() * 31) + this.route.hashCode();
    }

    @Override
    public final String toString() {
        return "Reports(reports=" + this.reports + ", route=" + this.route + ")";
    }
}
