package unnamed

import kotlin.coroutines.Continuation

/**
 * The federation screen's facts with the tab shown (FederationLoadLambda's kind 2), as
 * FederationUiUpdater's kind 0 takes them; the load only makes it run again.
 */
class FederationSummaryTransform(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (DomainInfo?, AllowState, ViewState) -> Pair<DomainInfo?, AllowState> {
    override suspend fun invoke(info: DomainInfo?, tab: AllowState, load: ViewState): Pair<DomainInfo?, AllowState> =
        Pair(info, tab)
}
