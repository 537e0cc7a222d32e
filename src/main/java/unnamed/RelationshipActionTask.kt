package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The account menu's domain task on the view model's scope: kind 0 hides (blocks) the account's
 * domain for the user, kind 1 shows it again; the relationship is then fetched afresh, so the menu
 * sees the domain's new state. A failure lands on the view model's errorState. Callers pass the
 * compiled lambda's completion as null.
 */
class RelationshipActionTask(
    private val viewModel: RelationshipViewModel,
    private val domain: String,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (kind == 0.toByte()) viewModel.api.blockDomain(domain) else viewModel.api.unblockDomain(domain)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.errorState.value = e
            return
        }
        viewModel.fetchRelationships()
    }
}
