/*
 * Applies a domain permission draft to the DraftRepository taken from the holder's summary. A
 * resultType of zero calls setDraftFlag and any other value calls setDraftState, and both calls
 * pass the retry flag.
 */
package unnamed

class SessionRefreshLambda(
    private val resultType: Byte,
    private val params: DomainPermissionDraft,
    private val retryOnFailure: Boolean
) : suspend (AccountHolder) -> Any? {

    override suspend fun invoke(holder: AccountHolder): Any? {
        val target = holder.summary()
        if (resultType.toInt() == 0) {
            (target as DraftRepository).setDraftFlag(params, retryOnFailure)
        } else {
            (target as DraftRepository).setDraftState(params, retryOnFailure)
        }
        return Unit
    }
}
