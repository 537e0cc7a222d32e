/*
 * SearchFragment for hashtag results: its flow is the view model's hashtagsResults, and its
 * adapter is an AdminListAdapter built for this fragment.
 */
package unnamed;

public final class TimelineFragmentAdapter extends SearchFragment<HashtagItem> {
    @Override
    public final SuspendBlock createFlow(SearchViewModel viewModel) {
        viewModel.getClass();
        return viewModel.hashtagsResults;
    }

    @Override
    public final PagedDataHolder createAdapter() {
        return new AdminListAdapter(this);
    }
}
