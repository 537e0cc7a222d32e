package unnamed;

import java.util.Map;

/**
 * What the account posts screen shows besides its rows (AccountPostsScreenCollector): the filters
 * the rows are bound with and whether the private-posts notice shows.
 */
public final class AccountPostsScreen {
    public final Map filters;
    public final boolean showNotice;

    public AccountPostsScreen(Map filters, boolean showNotice) {
        this.filters = filters;
        this.showNotice = showNotice;
    }
}
