package com.fenbevex.tusky.components.chat.shoutbox

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.AccountActivity
import com.fenbevex.tusky.view.BackgroundMessageView
import com.fenbevex.tusky.view.ChatBannerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import social.ree.chudsky.R
import unnamed.FilterUtils
import unnamed.LinkHelper
import unnamed.PreferenceHelper
import unnamed.ShoutboxAdapter
import unnamed.ShoutboxCollectorLambda
import unnamed.ShoutboxState
import unnamed.SwitchingTextWatcher
import unnamed.ThemedBaseActivity
import unnamed.ViewEventListener

/** The views of activity_shoutbox. */
class ActivityShoutboxBinding(view: View) {
    @JvmField val coordinatorLayout: CoordinatorLayout = view as CoordinatorLayout
    @JvmField val toolbar: Toolbar = view.findViewById(R.id.toolbar)
    @JvmField val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    @JvmField val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    @JvmField val messageView: BackgroundMessageView = view.findViewById(R.id.messageView)
    @JvmField val bannerView: ChatBannerView = view.findViewById(R.id.bannerView)
    @JvmField val editText: EditText = view.findViewById(R.id.editText)
    @JvmField val sendButton: ImageButton = view.findViewById(R.id.sendButton)
}

/**
 * The instance's shoutbox (the chat list's shoutbox row opens it, ShoutboxActionProvider): its messages,
 * oldest at the top, each with its author's name where the author changes, the account's own in the
 * own-message row; the field's text goes to the channel with the send button. While started it shows
 * the view model's state and takes back the texts not sent (ShoutboxCollectorLambda, ShoutboxCallbacks
 * kinds 0 and 1, the first commit's show and takeBack).
 */
class ShoutboxActivity : ThemedBaseActivity(), ViewEventListener {
    val viewModel: ShoutboxViewModel by viewModels()
    lateinit var binding: ActivityShoutboxBinding
    @JvmField
    var state: ShoutboxState? = null
    /** The messages' list (ShoutboxAdapter mode 0), which ShoutboxCallbacks fills. */
    lateinit var adapter: ShoutboxAdapter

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
        val preferences = PreferenceHelper.getDefaultSharedPreferences(this)
        adapter = ShoutboxAdapter(this, FilterUtils.getDateFormatter(this, preferences, false), preferences.getBoolean("animateGifAvatars", false))
        binding.recyclerView.adapter = adapter
        binding.editText.addTextChangedListener(SwitchingTextWatcher(this, 4.toByte()))
        binding.sendButton.setOnClickListener { onShoutboxAction() }
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = ShoutboxCollectorLambda(this, null, 2) as suspend CoroutineScope.() -> Unit)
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

    override fun onViewAccount(id: String) {
        startActivityWithAnimation(Intent(this, AccountActivity::class.java).putExtra("id", id))
    }

    override fun onViewUrl(url: String) {
        LinkHelper.openLink(this, url)
    }

    companion object {
        /** SwitchingTextWatcher's marker read. */
        @JvmField
        val initMarker = 0
    }
}
