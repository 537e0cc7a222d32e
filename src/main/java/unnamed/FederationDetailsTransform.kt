package unnamed

import kotlin.coroutines.Continuation

/**
 * What the federation screen's allowed list shows (FederationLoadLambda's kind 1): its load, the
 * allowed domains the search matches and the keys of the rows with a change running, as
 * FederationUiUpdater's kind 1 takes them. The restricted domains only make it run again when they
 * change.
 */
class FederationDetailsTransform(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (List<DomainAllow>, Set<String>, ViewState, List<CertificateEntry>) -> kotlin.Triple<FlowSource, List<DomainAllow>, Set<String>> {
    override suspend fun invoke(
        list: List<DomainAllow>,
        busy: Set<String>,
        load: ViewState,
        restricted: List<CertificateEntry>,
    ): kotlin.Triple<FlowSource, List<DomainAllow>, Set<String>> =
        kotlin.Triple(FlowSource(list, load is ViewStateIdle, (load as? ErrorState)?.error, load is Loaded), list, busy)
}
