package unnamed

import android.util.Log
import com.fenbevex.tusky.TabPreferenceActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the list picker with the account's lists (the tab preferences' list dialog). A failed load
 * leaves the picker empty. Callers pass the compiled lambda's completion as null.
 */
class ListLoadBlock(
    private val activity: TabPreferenceActivity,
    private val accountId: Long,
    private val adapter: ListPickerAdapter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lists = try {
            activity.listRepository.getLists(accountId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("ListLoadBlock", "loading the lists failed", e)
            return
        }
        adapter.addAll(lists)
    }
}
