package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FilterViewModel.applyKindAndWait(
    importState: DomainImportState,
    kind: SyncMode2,
    filterId: Severity,
) = withContext(Dispatchers.IO) {
    applyKind(importState, kind, filterId)
}

internal fun PostsFetch.postsFetchResult(
    directCacheHit: Boolean,
    cached: PostsCacheState,
    journal: JournalState,
    accountKey: String,
): BannerState? {
    if (!directCacheHit) return null
    val freshlyLoaded = cached as? PostsCacheState.Loaded
    // FromJournal takes the journal's item and Fresh gives no query; a null item also
    // returns null.
    val error = when (cached) {
        is PostsCacheState.Loaded -> cached.item
        PostsCacheState.FromJournal -> journal.item
        PostsCacheState.Fresh -> null
    } ?: return null
    // Only a Loaded state supplies its own itemId, otherwise this function's itemId is used.
    return BannerState(accountKey, error, freshlyLoaded?.itemId ?: itemId, StoredContentType.POSTS)
}
