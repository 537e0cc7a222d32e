/*
 * A value holder for a page of reports: a nullable total and a nullable list of Report, returned
 * by b and a. Both fields take part in equality, hashing and toString, and nothing here assigns
 * them beyond null.
 */
package unnamed;

import java.util.List;

public final class PleromaReportList {
    private final Integer total = null;

    private final List<Report> reports = null;

    public final List a() {
        return reports;
    }

    public final Integer b() {
        return total;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PleromaReportList)) {
            return false;
        }

        final var list = (PleromaReportList) other;
        if (!DrawerUtils.equalsNullSafe(total, list.total)) {
            return false;
        }

        if (!DrawerUtils.equalsNullSafe(reports, list.reports)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        if (total == null) {
            result = 0;
        } else {
            result = total.hashCode();
        }

        // The total's hash is multiplied by 31 and the list's hash is added, with null counting as
        // 0. For example, a total of 2 and null reports give 2 * 31 + 0 = 62.
        return result * 31 + (reports != null ? reports.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PleromaReportList(total=" + total + ", reports=" + reports + ')';
    }
}
