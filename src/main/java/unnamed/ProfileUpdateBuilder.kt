/*
 * Builds a profile SourceRequest from an enabled flag, a source selection and the federation
 * state. It returns null when disabled or when no source resolves, and otherwise attaches the
 * cached entry's positive id, if any, as the last id.
 */
package unnamed

class ProfileUpdateBuilder(
    private val relationship: RelationshipViewModel,
    private val accountId: String
) : suspend (Boolean, SourceSelection, FederationState) -> SourceRequest? {

    override suspend fun invoke(
        enabled: Boolean,
        selection: SourceSelection,
        federation: FederationState
    ): SourceRequest? {
        if (!enabled) return null
        // A SpoilerSource carries its own value, CURRENT takes the federation's current value, and
        // NONE yields null, which ends in a null request.
        val source: FailureReason? = when (selection) {
            is SpoilerSource -> selection.value
            ListSource.CURRENT -> federation.current
            ListSource.NONE -> null
            else -> throw NoWhenBranchMatchedException()
        }
        if (source == null) return null
        var lastId: Long? = null
        val value = relationship.accountSource.value as String?
        if (value != null) {
            val info = relationship.relationshipApi.cacheStatus(relationship.accountRowId, value) as CachedProfileEntry?
            if (info != null) {
                val id = info.id
                // An id of zero or below leaves lastId null, so the request carries no last id.
                if (id > 0L) lastId = id
            }
        }
        return SourceRequest(accountId, source, lastId, SourceType.PROFILE)
    }
}
