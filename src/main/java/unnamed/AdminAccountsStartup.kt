/*
 * Runs one of two startup jobs for the admin accounts screen, picked by the kind byte: kind 0
 * joins the view model's two state flows and pushes each pair to the activity, and any other kind
 * collects accounts while the activity is started. The class is itself a suspending function of a
 * CoroutineScope, so it can be passed where such a block is expected.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class AdminAccountsStartup(
    private val activity: AdminAccountsActivity,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    /** The screen's launch, which hands no continuation. */
    constructor(activity: AdminAccountsActivity, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, kind: Byte) :
        this(activity, kind)

    /**
     * The scope argument is ignored, so both jobs run in the caller's coroutine.
     */
    override suspend operator fun invoke(scope: CoroutineScope) = invokeStartup()

    suspend fun invokeStartup() {
        when (kind.toInt()) {
            0 -> {
                AdminAccountsActivity.UNUSED_CODE

                combine(activity.viewModel.firstState, activity.viewModel.secondState) { first, second ->
                    first to second
                }.collect { (first, second) ->
                    activity.updateState(first, second)
                }
            }

            else -> {
                // repeatOnLifecycle restarts the block each time the activity reaches STARTED and
                // cancels it when the activity stops.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    activity.collectAccounts()
                }
            }
        }
    }
}
