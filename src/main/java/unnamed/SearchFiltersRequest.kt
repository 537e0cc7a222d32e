package unnamed

/**
 * SearchFiltersLoad's request: the server's family and the access-block lists its admin area offers
 * (none where it has no access-blocks area), as a pair.
 */
class SearchFiltersRequest : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? =
        Pair(state.backend.getApi(), state.backend.getAccessBlocks()?.getSupportedActions())
}
