package unnamed

import android.widget.Toast
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import social.ree.chudsky.R

/**
 * The post menu's save to IPFS (the save dialog's button, ReportDialogClickListener's kind 2): asks
 * the server for the post [statusId] again, so that the post comes back with its IPFS address, and
 * tells the timelines of the changed post; a toast says whether it went through (none once the
 * fragment has left its screen).
 */
class IpfsSaveCoroutine(
    private val api: ApiService,
    private val statusId: String,
    private val fragment: BaseFragment,
    private val events: EventHub,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val status: Status = try {
            api.fetchStatusById(statusId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            fragment.context?.let { Toast.makeText(it, R.string.error_save_to_ipfs, Toast.LENGTH_SHORT).show() }
            return
        }
        events.dispatch(StatusEditedEvent(status))
        fragment.context?.let { Toast.makeText(it, R.string.post_saved_to_ipfs, Toast.LENGTH_SHORT).show() }
    }
}
