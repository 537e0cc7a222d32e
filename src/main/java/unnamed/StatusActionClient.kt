package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenbevex.tusky.entity.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * The status actions a StatusPresenter's panes send (StatusActionSuspend): boost, bookmark and
 * favourite of a status's actionable status, or their undoing, each answering with the status as
 * the server has it; a favourite also tells the app (its event on [eventHub]). Each takes the
 * caller's continuation, as the state machine calls them.
 */
class StatusActionClient(private val api: ApiService, private val eventHub: EventHub) {
    fun reblog(status: Status, reblog: Boolean, completion: Continuation<Any?>): Any? =
        (suspend {
            if (reblog) api.reblogStatus(status.actionableId) else api.unreblogStatus(status.actionableId)
        }).startCoroutineUninterceptedOrReturn(completion)

    fun bookmark(status: Status, bookmark: Boolean, completion: Continuation<Any?>): Any? =
        (suspend {
            if (bookmark) api.bookmarkStatus(status.actionableId) else api.unbookmarkStatus(status.actionableId)
        }).startCoroutineUninterceptedOrReturn(completion)

    fun favourite(status: Status, change: FavouriteChange, event: FavouriteEvent, completion: Continuation<Any?>): Any? =
        (suspend {
            val answer = if (change.favourite) api.favouriteStatus(status.actionableId) else api.unfavouriteStatus(status.actionableId)
            eventHub.dispatch(event)
            answer
        }).startCoroutineUninterceptedOrReturn(completion)
}

/**
 * Runs a status action while the pane lives: its answer goes to [onSuccess], its failure to
 * [onFailure] (cancellation still stops it).
 */
fun runStatusAction(owner: LifecycleOwner, action: suspend () -> Any?, onFailure: (Throwable) -> Any?, onSuccess: (Any?) -> Any?) {
    owner.lifecycleScope.launch {
        val answer = try {
            action()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onFailure(e)
            return@launch
        }
        onSuccess(answer)
    }
}
