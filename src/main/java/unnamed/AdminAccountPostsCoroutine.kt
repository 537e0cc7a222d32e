/*
 * Runs one of four coroutine bodies for the admin account posts screen, picked by mode. Modes 0 to
 * 2 collect the view model's account state, posts state or messages into a collector bound to the
 * activity. Any other mode runs a suspend block tied to the activity's lifecycle.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AdminAccountPostsCoroutine(
    @JvmField val activity: AdminAccountPostsActivity,
    @JvmField val mode: Byte,
) : suspend (CoroutineScope) -> Any? {

    /** The screen's launch, which hands no continuation. */
    constructor(activity: AdminAccountPostsActivity, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, mode: Byte) :
        this(activity, mode)

    /**
     * Modes 0 to 2 suspend until the collected flow completes or the coroutine is cancelled. Every
     * other byte value, not only 3, falls to repeatOnLifecycle, which starts the block each time
     * the activity reaches STARTED and cancels it when the activity drops below.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (mode) {
        0.toByte() -> activity.viewModel().accountState.collect(AccountStateCollector(activity, 3))
        1.toByte() -> activity.viewModel().postsState.collect(PostsFlowCollector(activity, 0))
        2.toByte() -> activity.viewModel().messages.collect(PostsFlowCollector(activity, 1))
        else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, AdminSuspendLambda(3, null, activity) as suspend CoroutineScope.() -> Unit)
    }
}
