package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The account chips' load, by [kind]: 0 reads the stored accounts and the active one off the main
 * thread and shows them; any other kind runs AdminSuspendLambda's kind 24 (kind 0) each time the
 * chips' view is started.
 */
class AccountChipsLoader(
    private val fragment: AccountChipsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                val manager = AccountChipsFragment.accountManager()
                val (accounts, active) = withContext(Dispatchers.Default) { manager.getAccounts() to manager.activeAccount }
                fragment.show(accounts, active)
            }
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED,
                AdminSuspendLambda(24, null, fragment) as suspend CoroutineScope.() -> Unit)
        }
    }
}
