package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The jobs SelectionViewModel starts when it is built, picked by [kind]: 0 loads the sign-ups
 * header, any other kind keeps the list in step with the account actions posted on the event hub.
 */
class StartupJob(
    private val owner: SelectionViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            owner.loadAccount()
        } else {
            owner.collectAccountEvents()
        }
    }
}
