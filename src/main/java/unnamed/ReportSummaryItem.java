package unnamed;

/**
 * The report pane's first row: the report's badges (state, category, origin). The first commit
 * names it SummaryItem, a name the dashboard's summary row (a text) also takes.
 */
public final class ReportSummaryItem implements KeyedItem {
    public final AdminReport report;

    public ReportSummaryItem(AdminReport report) {
        this.report = report;
    }

    @Override
    public String getKey() {
        return "summary";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReportSummaryItem && this.report.equals(((ReportSummaryItem) other).report);
    }

    @Override
    public int hashCode() {
        return this.report.hashCode();
    }
}
