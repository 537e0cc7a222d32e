package unnamed

/**
 * A page of the domain subscriptions screen's excludes (kind 0) after the cursor (the max_id;
 * null for the first page), from the admin client's domain subscriptions area.
 */
class MentionLoader(@Suppress("UNUSED_PARAMETER") kind: Byte) : suspend (ReadyState, String?) -> Any? {

    override suspend fun invoke(state: ReadyState, cursor: String?): Any? =
        (state.backend.getDomainSubscriptions() as ApiRepository).fetchExcludes(cursor)
}
