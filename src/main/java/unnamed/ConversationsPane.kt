package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * The Direct tab's page (TabFactory kind 4): the active account's direct conversations from its server
 * (GET conversations, newest first), each row naming the other accounts (as ConversationAdapter's
 * recipients line does) over the text of its newest status; a row opens the conversation
 * (UiFactory.directConversationIntent, DirectConversationActivity) at that status. The paging adapter
 * ConversationAdapter, with its view holders and view model, is not in the build yet.
 */
class ConversationsPane : BaseFragment(), Refreshable {
    @JvmField
    val adapter = ConversationRowsAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { load() }
    }

    /** The tab was tapped again: the conversations are loaded again. */
    override fun refresh(reselection: TabReselection) {
        if (view != null) viewLifecycleOwner.lifecycleScope.launch { load() }
    }

    /** Loads the conversations; a failure leaves the list as it is and says so. */
    suspend fun load() {
        val conversations: List<Conversation> = try {
            ThemeUtils.getKoinScope(this).get<ApiService>().conversations()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Said in a snackbar (ConversationFailureCollector, StateCollector's kind 11).
            ConversationFailureCollector(this).emit(ConversationFailureError(e))
            return
        }
        adapter.conversations = conversations
        adapter.notifyDataSetChanged()
    }

    /** Opens the conversation with these accounts (their addresses) at its newest status. */
    fun open(conversation: Conversation) {
        val account = ThemeUtils.getKoinScope(this).get<AccountManager>().activeAccount ?: return
        startActivity(UiFactory.directConversationIntent(requireContext(), account.id, ConversationRowsAdapter.addresses(conversation), "",
            conversation.lastStatus?.id))
    }

    companion object {
        /** The pane's flag type, as its failure collector reads it. */
        @JvmField
        val FLAG_TYPE: FlagType = FlagType.NONE
    }

    /** A row per conversation: its accounts, above its newest status' text; a tap opens it. */
    class ConversationRowsAdapter(private val pane: ConversationsPane) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var conversations: List<Conversation> = emptyList()

        /** Puts a conversation taken out of the list back at its top (a failed change of it). */
        fun restoreItem(item: Conversation) {
            if (item !in conversations) conversations = listOf(item) + conversations
            notifyDataSetChanged()
        }

        override fun getItemCount() = conversations.size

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
            val conversation = conversations[position]
            val row = holder.itemView as ViewGroup
            val names = addresses(conversation)
            val context = row.context
            // As ConversationAdapter's recipients line: one name, two names, or two names and the rest counted.
            (row.getChildAt(0) as TextView).text = when {
                names.size == 1 -> context.getString(R.string.conversation_1_recipients, names[0])
                names.size == 2 -> context.getString(R.string.conversation_2_recipients, names[0], names[1])
                names.size > 2 -> context.getString(R.string.conversation_more_recipients, names[0], names[1], names.size - 2)
                else -> ""
            }
            (row.getChildAt(1) as TextView).text = conversation.lastStatus?.content?.trim() ?: ""
            row.setOnClickListener { pane.open(conversation) }
        }

        companion object {
            /** The addresses of the conversation's other accounts (as the server gives them, their "acct"). */
            fun addresses(conversation: Conversation): List<String> =
                conversation.accounts.map { (it as Map<*, *>)["acct"] as String }
        }
    }
}
