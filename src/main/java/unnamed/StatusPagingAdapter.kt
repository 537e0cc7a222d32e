package unnamed

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.flow.Flow

/**
 * ReportStatusesFragment's list (TaggedCallback's name for it): the reported account's posts as
 * [statuses] pages them, each a check box, checked while the post is picked for the report. The
 * first commit's row (StatusContentViewHolder) is out, so [options] are kept but not shown.
 */
class StatusPagingAdapter(
    @JvmField val options: StatusDisplayOptions,
    @JvmField val statuses: Flow<PagingData<Status>>,
    @JvmField val listener: ReportStatusesFragment,
) : PagingDataAdapter<Status, RecyclerView.ViewHolder>(SAME_STATUS) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val status = getItem(position) ?: return
        val picked = listener.viewModel.selectedIds
        (holder.itemView as CheckBox).run {
            setOnCheckedChangeListener(null)
            text = status.content
            isChecked = status.id in picked
            setOnCheckedChangeListener { _, checked -> if (checked) picked.add(status.id) else picked.remove(status.id) }
        }
    }

    private companion object {
        val SAME_STATUS = object : DiffUtil.ItemCallback<Status>() {
            override fun areItemsTheSame(oldItem: Status, newItem: Status) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Status, newItem: Status) = oldItem == newItem
        }
    }
}
