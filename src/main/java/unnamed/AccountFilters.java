package unnamed;

import java.util.Set;

/** The filters, search fields and orders an account backend offers the admin console. */
public final class AccountFilters {
    public final Set<AccountOrigin> origins;
    public final Set<AccountScope> statuses;
    public final Set<SearchField> searchTypes;
    public final Set<SortOrder> sorts;

    public AccountFilters(Set<AccountOrigin> origins, Set<AccountScope> statuses, Set<SearchField> searchTypes, Set<SortOrder> sorts) {
        this.origins = origins;
        this.statuses = statuses;
        this.searchTypes = searchTypes;
        this.sorts = sorts;
    }
}
