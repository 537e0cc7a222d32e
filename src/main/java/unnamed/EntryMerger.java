package unnamed;

/**
 * Folds one search into a user's library (SearchLibraryStore.update runs it under the store's lock).
 */
public interface EntryMerger {
    SearchLibrary merge(SearchLibrary library, SearchQueryEntry entry);
}
