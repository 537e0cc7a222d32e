package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.components.drafts.DraftsActivity

/**
 * The drafts screen's list: a row per stored draft showing its text (its content warning when it
 * has no text). A tap opens the draft through the screen (DraftsActivity.openDraft); a long press
 * deletes it.
 */
class DraftsAdapter(@JvmField val listener: DraftsActivity) : PagingDataAdapter<DraftEntity, DraftsAdapter.DraftViewHolder>(DIFF) {

    class DraftViewHolder(@JvmField val text: TextView) : RecyclerView.ViewHolder(text)

    /** Called after each change of the list's load state (the screen shows its empty message from it). */
    fun setOnDraftSelectedListener(listener: (CombinedLoadStates) -> Unit) = addLoadStateListener(listener)

    fun itemCount(): Int = itemCount

    fun itemAt(position: Int): DraftEntity? = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
        val text = TextView(parent.context)
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = DraftViewHolder(text)
        text.setOnClickListener {
            // No position (-1) or no item there opens nothing.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                itemAt(position)?.let { listener.openDraft(it) }
            }
        }
        // A long press deletes the draft (DraftDeleteClickListener).
        text.setOnLongClickListener { view ->
            val position = holder.bindingAdapterPosition
            val draft = if (position != RecyclerView.NO_POSITION) itemAt(position) else null
            draft?.let { DraftDeleteClickListener(listener, it).onClick(view) }
            draft != null
        }
        return holder
    }

    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        val draft = getItem(position)
        holder.text.text = draft?.content?.takeIf { it.isNotBlank() } ?: draft?.contentWarning.orEmpty()
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DraftEntity>() {
            override fun areItemsTheSame(oldItem: DraftEntity, newItem: DraftEntity) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: DraftEntity, newItem: DraftEntity) = oldItem == newItem
        }
    }
}
