/*
 * A search tab for accounts: its list adapter is an AdminListAdapter, and its results come from
 * the view model's accountsResults.
 */
package unnamed;

public final class ChatSessionFactory extends SearchFragment<Account3> {
    @Override
    public final PagedDataHolder createAdapter() {
        return new AdminListAdapter(this);
    }

    @Override
    public final SuspendBlock createFlow(SearchViewModel viewModel) {
        // A null view model throws here.
        viewModel.getClass();
        return viewModel.accountsResults;
    }
}
