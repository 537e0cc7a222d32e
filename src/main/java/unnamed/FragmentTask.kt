package unnamed

import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import social.ree.chudsky.R

/**
 * A fragment's task in its lifecycle scope. Kind 5 (StatusDeleteConfirmListener, once the delete is
 * confirmed): the status is deleted on the server and its StatusEvent goes out, so the rows showing it
 * go; a failed delete is told with the generic error.
 */
class FragmentTask(
    private val kind: Byte,
    completion: Continuation<*>?,
    private val statusId: String,
    private val fragment: BaseFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() != 5) throw IllegalArgumentException("FragmentTask kind $kind is not written yet")
        val koin = ThemeUtils.getKoinScope(fragment)
        try {
            koin.get<ApiService>().deleteStatus(statusId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            fragment.context?.let { Toast.makeText(it, R.string.error_generic, Toast.LENGTH_SHORT).show() }
            return
        }
        koin.get<EventHub>().dispatch(StatusEvent(statusId))
    }
}
