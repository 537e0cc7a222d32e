package unnamed

import android.view.Menu
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CoroutineScope
import social.ree.chudsky.R
import java.util.concurrent.CancellationException

/**
 * A status menu's conversation mute items (StatusMuteCoroutine's kind 0, moved out of that merged
 * coroutine): fetches the status again and shows mute or unmute as the server has it.
 */
class ConversationMuteMenuCoroutine(
    private val api: AppContext,
    private val id: String,
    private val menu: Menu,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result: Result<Status> = try {
            Result.success(api.getStatus(id))
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine is not recorded as a failed fetch.
            throw e
        } catch (universal: Exception) {
            Result.failure(universal)
        }
        // On failure the menu is left unchanged.
        result.onSuccess { status ->
            val muted = status.actionableStatus.isMuted
            menu.run {
                // Exactly one of mute or unmute is shown. Items missing from the menu are skipped.
                findItem(R.id.status_mute_conversation)?.run { isVisible = !muted }
                findItem(R.id.status_unmute_conversation)?.run { isVisible = muted }
            }
        }
    }
}
