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

internal fun FunctionBase.postsFetchResult(
    directCacheHit: Boolean,
    cached: LoadState,
    journal: JournalState,
    accountKey: String,
): ContentQuery? {
    if (!directCacheHit) return null
    val freshlyLoaded = cached as? LoadedState
    // Sentinel.second takes the journal's item and Sentinel.first gives no query; a null item also
    // returns null.
    val error = when (cached) {
        is LoadedState -> cached.item
        Sentinel.second -> journal.item
        Sentinel.first -> null
    } ?: return null
    // Only a LoadedState supplies its own itemId, otherwise this function's itemId is used.
    return ContentQuery(accountKey, error, freshlyLoaded?.itemId ?: itemId, ContentType.POSTS)
}
