package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.ViewThreadActivity
import com.fenbevex.tusky.entity.Status
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.Response
import social.ree.chudsky.R

/**
 * A timeline of statuses, as MiscHelper.newTimelineFragment makes it: the argument "kind" names its
 * TimelineType2 ("id" and "hastags" are the list, group or tag arguments of the kinds that take one).
 * It loads the newest page of the active account's timeline from its server when its view is made
 * and shows each status' author and text in a plain list. Of the kinds, those the tabs make are
 * loaded (home, local, federated); the timeline view model, its paging and cache, and the first
 * commit's status view holders are not in the build yet. With the argument "thread" (a status id) it
 * lists that status' thread instead (its ancestors, the status, its descendants), as the pane of
 * ViewThreadActivity until the first commit's ThreadFragment comes in. A tap on a status opens its
 * thread.
 */
class StatusListFragment : Fragment() {
    val adapter = PlainStatusAdapter { openThread(it) }

    val kind: TimelineType2
        get() = TimelineType2.valueOf(requireArguments().getString("kind") ?: error("No kind of timeline"))

    /** The status whose thread is listed, or null for a timeline. */
    val threadId: String?
        get() = arguments?.getString("thread")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { load() }
    }

    /** Loads the newest page (or the thread); a failure leaves the list as it is and says so. */
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        val api = ThemeUtils.getKoinScope(this).get<ApiService>()
        val thread = threadId
        val statuses: List<Status>? = try {
            if (thread != null) {
                val context = api.statusContext(thread)
                (context.ancestors as List<Status>) + api.getStatus(thread) + (context.descendants as List<Status>)
            } else {
                val page: Response<List<Status>> = when (kind) {
                    TimelineType2.HOME -> api.homeTimeline(null, null, null)
                    TimelineType2.PUBLIC_LOCAL -> api.localTimeline(null, null, null)
                    TimelineType2.PUBLIC_FEDERATED -> api.publicTimeline(null, null, null)
                    else -> return
                }
                if (page.isSuccessful) page.body() else null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (statuses == null) {
            view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
            return
        }
        adapter.statuses = statuses
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens the thread of the status, as a status tap does (on a link-sheet screen through its
     * openStatusLink, which waits for a pending link lookup); the listed thread's own status opens nothing.
     */
    fun openThread(status: Status) {
        if (status.actionableId == threadId) return
        val host = activity
        if (host is LinkSheetActivity) {
            host.openStatusLink(status.actionableId, status.actionableStatus.url)
        } else if (host is ThemedBaseActivity) {
            host.startActivityWithAnimation(ViewThreadActivity.getIntent(host, status.actionableId, status.actionableStatus.url))
        }
    }

    /** A row per status: the author's name above the status' text; a tap hands the status to onOpen. */
    class PlainStatusAdapter(val onOpen: (Status) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var statuses: List<Status> = emptyList()

        override fun getItemCount() = statuses.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.VERTICAL
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            row.setPadding(padding, padding / 2, padding, padding / 2)
            row.addView(TextView(parent.context))
            row.addView(TextView(parent.context))
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val status = statuses[position]
            val row = holder.itemView as ViewGroup
            val account = status.account
            (row.getChildAt(0) as TextView).text =
                if (account.displayName.isNullOrEmpty()) account.localUsername else account.displayName
            (row.getChildAt(1) as TextView).text = status.content.trim()
            row.setOnClickListener { onOpen(status) }
        }
    }
}
