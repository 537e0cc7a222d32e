package unnamed;

/**
 * The admin console's account list filter: origin, state, search text and field, order and the
 * cursor the list starts after.
 */
public final class TimelineRequest {
    public final AccountOrigin origin;
    public final AccountScope status;
    public final String query;
    public final SearchField searchType;
    public final SortOrder sort;
    public final String sinceId;

    public TimelineRequest(AccountOrigin origin, AccountScope status, String query, SearchField searchType, SortOrder sort, String sinceId) {
        this.origin = origin;
        this.status = status;
        this.query = query;
        this.searchType = searchType;
        this.sort = sort;
        this.sinceId = sinceId;
    }

    /** A copy; each set bit of keep (1 origin, 2 state, 4 query, 8 field, 16 order, 32 cursor) keeps that value of request. */
    public static TimelineRequest copy(TimelineRequest request, AccountOrigin origin, AccountScope status, String query, SearchField searchType, SortOrder sort, int keep) {
        return new TimelineRequest(
                (keep & 1) != 0 ? request.origin : origin,
                (keep & 2) != 0 ? request.status : status,
                (keep & 4) != 0 ? request.query : query,
                (keep & 8) != 0 ? request.searchType : searchType,
                (keep & 16) != 0 ? request.sort : sort,
                (keep & 32) != 0 ? request.sinceId : null);
    }
}
