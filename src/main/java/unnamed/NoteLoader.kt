package unnamed

import kotlin.coroutines.Continuation

/**
 * A page of the domain subscriptions screen's lists that follow a type filter, after the cursor
 * (the max_id; null for the first page), from the admin client's domain subscriptions area: kind 0
 * the drafts of [model]'s draft type, any other kind the subscriptions of its subscription type.
 */
class NoteLoader(
    private val model: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (ReadyState, String?) -> Any? {

    override suspend fun invoke(state: ReadyState, cursor: String?): Any? {
        // The hub opens this section only for a client with a domain subscriptions area.
        val area = state.backend.getDomainSubscriptions() as ApiRepository
        model.retractionSupportState.value = area.removesRetracted
        return when (kind.toInt()) {
            0 -> area.fetchDrafts(model.draftTypeState.value as SubscriptionType?, cursor)
            else -> area.fetchSubscriptions(model.subscriptionTypeState.value as SubscriptionType?, cursor)
        }
    }
}
