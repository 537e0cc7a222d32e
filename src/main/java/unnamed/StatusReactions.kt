package unnamed

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import social.ree.chudsky.R
import java.text.NumberFormat

/** The reactions list's states besides LoadedReactions: loading (also the state before it) and failed. */
object IdleState : ReactionsState

object ReactionsFailed : ReactionsState

/** The reactions list's rows (ReactionsAdapter): a reaction's header, an account that gave it, and "more" (fewer listed than its count). */
class ReactionHeaderItem(@JvmField val group: EmojiReaction)

class ReactionAccountItem(@JvmField val account: Account3)

object ReactionMoreItem

/** The rows StatusReactionsDialog.submitReactions builds: a tap on an account row hands its id to [onAccount]. */
class ReactionsAdapter(private val onAccount: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The reactions the rows were built from. */
    @JvmField var sourceItems: List<*>? = null

    @JvmField var items: List<Any?> = emptyList()

    fun notifyChanged() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is ReactionHeaderItem -> 0
        is ReactionAccountItem -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) return StatusViewHolder5(ViewHelpers.inflateView(parent, R.layout.item_account, parent, false))
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        return object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(pad, pad, pad, pad) }) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ReactionAccountItem -> {
                (holder as StatusViewHolder5).bindStatus(item.account)
                holder.itemView.setOnClickListener { onAccount(item.account.id) }
            }
            is ReactionHeaderItem -> (holder.itemView as TextView).apply {
                setTypeface(null, Typeface.BOLD)
                text = item.group.name + "  " + NumberFormat.getIntegerInstance().format(item.group.count)
            }
            else -> (holder.itemView as TextView).setText(R.string.reactions_more)
        }
    }
}

/** The sheet's close button (kind 0) dismisses it; its retry button (kind 1) loads the reactions again. */
class DialogClickListener(private val dialog: StatusReactionsDialog, private val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind.toInt() == 0) dialog.dismiss() else (dialog.viewModel.value as AnnouncementViewModel2).retryPending()
    }
}

/**
 * The sheet's collection of its view model's state (kind 1, the only one named), each state bound by
 * ReactionFilterBinder's reactions kind (its binding, the last reactions list the chips were built from
 * in [shown], the sheet and its adapter).
 */
class FlowCollectContinuation3(
    private val dialog: StatusReactionsDialog,
    private val binding: ListHeaderBinding,
    private val shown: Ref.ObjectRef<Any?>,
    private val adapter: ReactionsAdapter,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binder = ReactionFilterBinder(binding, shown, dialog, adapter, 1)
        (dialog.viewModel.value as AnnouncementViewModel2).uiState.collect { binder.invoke(it) }
    }
}

object StatusReactions {
    /** BranchingSuspendLambda's reactions kind: the post's reactions with the accounts that gave them, else the failure. */
    @JvmStatic
    fun loadReactions(model: AnnouncementViewModel2, post: String): suspend CoroutineScope.() -> Unit = {
        model.stateFlow.value = try {
            LoadedReactions(ArrayList(model.savedState.statusReactions(post)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ReactionsFailed
        }
    }
}
