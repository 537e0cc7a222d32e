package unnamed;

/** The option to filter an account's entries of a kind (ApiScopeData.filterOptionFor). */
public final class FilterOption {
    public final String account;
    public final FilterTarget target;

    public FilterOption(String account, FilterTarget target) {
        this.account = account;
        this.target = target;
    }
}
