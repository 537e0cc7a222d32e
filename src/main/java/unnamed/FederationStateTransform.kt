package unnamed

import kotlin.coroutines.Continuation

/**
 * What the federation screen's restricted list shows (FederationLoadLambda's kind 0): the
 * restrictions the search matches, the server's facts, the rows with a change running and the
 * list's load, as FederationCallbacks' kind 0 takes them.
 */
class FederationStateTransform(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (List<CertificateEntry>, Pair<DomainInfo?, Set<String>>, ViewState) -> FederationContent {
    override suspend fun invoke(list: List<CertificateEntry>, state: Pair<DomainInfo?, Set<String>>, load: ViewState): FederationContent =
        FederationContent(list, state.first, state.second,
            FlowSource(list, load is ViewStateIdle, (load as? ErrorState)?.error, load is Loaded))
}
