package unnamed;

/**
 * A row of the search suggestions list (`MixedListAdapter`): a header or a query (`SearchState`).
 */
public interface SearchItem {
}
