package unnamed;

import com.fenbevex.tusky.entity.Status;

/**
 * What a row of the report's status list asks of its page (ReportStatusesFragment); a link or hashtag
 * in a status' text opens as onLinkClick and onTagClick do.
 */
public interface ReportStatusListener extends AccountActionHandler {
    void onSearchQuery(String query);

    /** Picks the status for the report, or leaves it out. */
    void setStatusChecked(Status status, boolean checked);

    @Override
    default void onViewUrl(String url) {
        onLinkClick(url);
    }

    @Override
    default void onViewTag(String tag) {
        onTagClick(tag);
    }

    void onLinkClick(String link);

    void onTagClick(String tag);
}
