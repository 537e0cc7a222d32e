package unnamed;

/** What a row of the report's status list asks of its page (ReportStatusesFragment). */
public interface ReportStatusListener {
    void onSearchQuery(String query);

    void onLinkClick(String link);

    void onTagClick(String tag);
}
