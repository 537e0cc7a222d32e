package unnamed

import android.view.LayoutInflater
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
 * [statuses] pages them, each a StatusContentViewHolder row (its text under its content warning, a
 * long one collapsed as [options] say), whose check box is checked while the post is picked for the
 * report. What the user opened or collapsed is kept in [states] by the post's id.
 */
class StatusPagingAdapter(
    @JvmField val options: StatusDisplayOptions,
    @JvmField val statuses: Flow<PagingData<Status>>,
    @JvmField val listener: ReportStatusesFragment,
) : PagingDataAdapter<Status, RecyclerView.ViewHolder>(SAME_STATUS) {
    @JvmField val states = StatusViewState()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StatusContentViewHolder(ReportStatusBinding.inflate(LayoutInflater.from(parent.context), parent), options, states,
            listener, ComposeClickHandler(this, 11))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val status = getItem(position) ?: return
        holder as StatusContentViewHolder
        (holder.binding.selectCheckBox as CheckBox).isChecked = status.id in listener.viewModel.selectedIds
        holder.bindStatus()
    }

    private companion object {
        val SAME_STATUS = object : DiffUtil.ItemCallback<Status>() {
            override fun areItemsTheSame(oldItem: Status, newItem: Status) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Status, newItem: Status) = oldItem == newItem
        }
    }
}
