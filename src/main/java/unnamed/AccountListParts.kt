package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/*
 * What AccountListEffectHandler names that no file held: a window's loaded row, the list differ of
 * its kind 0, and the account list's events with the snackbar's undo of its kind 1.
 */

/** A loaded row of a window (FilterState.items) at its [position]: the [value] it shows. */
class LoadedItem(position: Long, @JvmField val value: Any?) : ByteSourceReader(position)

/** DiffUtil's callback from the [old] to the [new] values of a list; kind 2 (the account list's) matches equal values. */
class ListDiffCallback(val old: List<*>, val new: List<*>, val kind: Byte) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
}

/** The account of [accountId] was unmuted (UnblockedEvent's sibling). */
data class UnmutedEvent(val accountId: String) : AccountEvent

/** An action on an account of the list failed. */
object AccountErrorEvent : AccountEvent

/**
 * The undo of an unmute (kind 0: the account is muted again) or an unblock (kind 1: blocked again)
 * on the server; the pane then loads its list again.
 */
class UndoAction(val pane: AccountBlockHandler, val event: AccountEvent, val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View?) {
        pane.viewLifecycleOwner.lifecycleScope.launch {
            val api = ThemeUtils.getKoinScope(pane).get<ApiService>()
            try {
                if (kind.toInt() == 0) api.muteAccount((event as UnmutedEvent).accountId) else api.blockAccount((event as UnblockedEvent).accountId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AccountListEffectHandler(pane, 1).emit(AccountErrorEvent)
                return@launch
            }
            pane.load()
        }
    }
}
