package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import social.ree.chudsky.R
import kotlin.coroutines.cancellation.CancellationException

/**
 * The notification requests the status audience binder's dialog lists, in order: [view] shows a
 * row made by [row] for each, [bind] loads them through [load], and a row is keyed by [key]
 * (DeferredAction4's kind 13 takes a row out by its key).
 */
class RowStore(
    private val binder: StatusAudienceBinder,
    key: fz2,
    private val load: PolicyClickListener,
    private val row: fz2,
) {
    @JvmField val items = ArrayList<Any?>()
    @JvmField val keys: Keys = Keys { key.invoke(it) }
    private val rowsAdapter = RowsAdapter()
    @JvmField val adapter: Adapter = rowsAdapter
    @JvmField val view: RecyclerView = RecyclerView(binder.context).apply {
        layoutManager = LinearLayoutManager(binder.context)
        adapter = rowsAdapter
    }
    private var loadJob: Job? = null

    /** Loads the rows and shows them. */
    fun bind() {
        loadJob = binder.scope.launch {
            val loaded = try {
                load()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(binder.context, R.string.error_generic, Toast.LENGTH_LONG).show()
                return@launch
            }
            items.clear()
            items.addAll(loaded)
            adapter.notifyAllChanged()
        }
    }

    /** Stops a load still running. */
    fun cancel() {
        loadJob?.cancel()
    }

    /** A row's key. */
    fun interface Keys {
        fun keyOf(item: Any?): Any?
    }

    /** What the rows' adapter is told when rows go. */
    interface Adapter {
        fun notifyAllChanged()

        fun notifyRemoved(index: Int)
    }

    private inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Adapter {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val frame = holder.itemView as FrameLayout
            frame.removeAllViews()
            frame.addView(row.invoke(items[position]) as View)
        }

        override fun notifyAllChanged() = notifyDataSetChanged()

        override fun notifyRemoved(index: Int) = notifyItemRemoved(index)
    }
}
