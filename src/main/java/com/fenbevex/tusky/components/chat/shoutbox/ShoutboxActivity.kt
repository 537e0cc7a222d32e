package com.fenbevex.tusky.components.chat.shoutbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.view.BackgroundMessageView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import social.ree.chudsky.R
import unnamed.CoroutineFlowUtils
import unnamed.ShoutItem
import unnamed.ShoutboxActivityTask
import unnamed.ShoutboxState
import unnamed.SwitchingTextWatcher
import unnamed.ThemedBaseActivity

/** The views of activity_shoutbox. */
class ActivityShoutboxBinding(view: View) {
    @JvmField val coordinatorLayout: CoordinatorLayout = view as CoordinatorLayout
    @JvmField val toolbar: Toolbar = view.findViewById(R.id.toolbar)
    @JvmField val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    @JvmField val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    @JvmField val messageView: BackgroundMessageView = view.findViewById(R.id.messageView)
    @JvmField val editText: EditText = view.findViewById(R.id.editText)
    @JvmField val sendButton: ImageButton = view.findViewById(R.id.sendButton)
}

/**
 * The instance's shoutbox (the chat list's shoutbox row opens it, ShoutboxActionProvider): its messages,
 * oldest at the top, each with its author's name where the author changes, the account's own in the
 * own-message row; the field's text goes to the channel with the send button.
 */
class ShoutboxActivity : ThemedBaseActivity() {
    val viewModel: ShoutboxViewModel by viewModels()
    lateinit var binding: ActivityShoutboxBinding
    @JvmField
    var state: ShoutboxState? = null
    private val rows = ArrayList<ShoutItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shoutbox)
        binding = ActivityShoutboxBinding(findViewById(R.id.coordinatorLayout))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.title_shoutbox)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.recyclerView.adapter = adapter
        binding.editText.addTextChangedListener(SwitchingTextWatcher(this, 4.toByte()))
        binding.sendButton.setOnClickListener { onShoutboxAction() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.wsEvents.collect { takeBack(it) } }
                viewModel.state.collect { show(it) }
            }
        }
    }

    /** Shows the state: the rows, the spinner until loaded, the empty or error view, the connection as subtitle. */
    fun show(state: ShoutboxState) {
        this.state = state
        @Suppress("UNCHECKED_CAST")
        rows.apply { clear(); addAll(state.items as List<ShoutItem>) }
        adapter.notifyDataSetChanged()
        if (rows.isNotEmpty()) binding.recyclerView.scrollToPosition(rows.size - 1)
        val error = !state.live && (state.failure != null || state.refused)
        binding.progressBar.visibility = if (state.loaded && (rows.isNotEmpty() || state.live || error)) View.GONE else View.VISIBLE
        binding.messageView.visibility = if (state.loaded && rows.isEmpty() && (error || state.live)) View.VISIBLE else View.GONE
        if (state.loaded && rows.isEmpty() && error) {
            CoroutineFlowUtils.showErrorBanner(binding.messageView, state.failure, viewModel.title, ShoutboxActivityTask(this, 2.toByte()))
        } else if (state.loaded && rows.isEmpty() && state.live) {
            binding.messageView.setup(R.drawable.elephant_friend_empty, R.string.shoutbox_empty, null)
        }
        supportActionBar?.subtitle = when {
            state.live -> viewModel.title
            state.connecting -> getString(R.string.shoutbox_connecting)
            state.refused -> getString(R.string.shoutbox_unavailable)
            else -> viewModel.title
        }
        updateActions()
    }

    /** Puts a text that was not sent back in front of the field's, and says so. */
    fun takeBack(text: String) {
        val current = binding.editText.text.toString()
        binding.editText.setText(if (current.isNotBlank()) text + "\n" + current else text)
        binding.editText.setSelection(binding.editText.length())
        Snackbar.make(binding.coordinatorLayout, R.string.shoutbox_not_sent, Snackbar.LENGTH_SHORT).show()
    }

    /** The send button works while the channel is joined and the field holds text. */
    fun updateActions() {
        binding.sendButton.isEnabled = state?.live == true && binding.editText.text.isNotBlank()
    }

    fun onInputChanged() = updateActions()

    /** Sends the field's text. */
    fun onShoutboxAction() {
        val text = binding.editText.text.toString()
        if (text.isBlank()) return
        binding.editText.text.clear()
        viewModel.send(text)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = if (rows[position].own) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(if (viewType == 0) R.layout.item_our_message else R.layout.item_shout, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = rows[position]
            holder.itemView.findViewById<TextView>(R.id.content).text = item.text
            val author = holder.itemView.findViewById<TextView>(R.id.shoutAuthor) ?: return
            val previous = rows.getOrNull(position - 1)
            author.text = item.author?.name
            author.visibility = if (previous != null && previous.author?.id == item.author?.id) View.GONE else View.VISIBLE
        }

        override fun getItemCount() = rows.size
    }

    companion object {
        /** SwitchingTextWatcher's marker read. */
        @JvmField
        val initMarker = 0
    }
}
