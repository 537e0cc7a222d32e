package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.fenbevex.tusky.entity.Notification

/** Tells the notifications pane's rows apart: the same notification by id, unchanged when equal. */
class RowDiffCallback : DiffUtil.ItemCallback<Notification>() {
    override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean = oldItem == newItem
}
