package unnamed

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.view.BackgroundMessageView
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Base activity for the admin screens.
 *
 * The admin account is taken from the launching intent (see [getCurrentAccount] / [getAccountId]);
 * the activity closes itself as soon as that account can no longer be found.
 */
abstract class AdminActivity2 : ThemedBaseActivity() {
    /**
     * Null hides the web admin menu item; onPrepareOptionsMenu checks this field.
     */
    private var adminUrl: String? = null
    private val dialogs = ArrayList<Dialog?>()
    private val backCallback = AdminBackCallback(this, 0.toByte())
    private var closed = false

    /** The busy flag a collector sets (SettingsCollector's kind 0): the back callback holds Back while it is set. */
    @JvmField
    val flag: AdminBackCallback = backCallback

    /**
     * The back callback is tied to this activity and removed when it is destroyed; collection runs
     * in lifecycleScope, so it is cancelled then too.
     */
    fun observeState(state: ObservedState) {
        onBackPressedDispatcher.addCallback(this, backCallback)

        lifecycleScope.launch {
            ObserveStateCoroutine(this@AdminActivity2, state).invoke()
        }
    }

    fun trackDialog(dialog: Dialog?) {
        // Prune the tracked dialogs before adding the new one.
        // DispatchFunction's kind 0 (a dialog no longer showing), written out until that class compiles.
        ListUtils.removeMatching(dialogs) { !it!!.isShowing }
        dialogs.add(dialog)
    }

    fun onViewAction(model: AdminAccountViewModel, view: View) {
        lifecycleScope.launch {
            ViewActionCoroutine(this@AdminActivity2, model, view).invoke()
        }
    }

    /** Hands each value of [flow] to [collector] (a screen's collector kind) while the screen is started. */
    fun collectStarted(flow: Flow<*>, collector: SuspendFunction2) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { value -> collector.invoke(value) }
            }
        }
    }

    /** Collects [flow] into [collector] while the screen is started. */
    @Suppress("UNCHECKED_CAST")
    fun collectIntoWhileStarted(flow: Flow<*>, collector: FlowCollector<Any?>) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (flow as Flow<Any?>).collect(collector)
            }
        }
    }

    /** The admin screens' other name for [onViewAction]. */
    fun bindViewModel(model: AdminAccountViewModel, view: View) = onViewAction(model, view)

    /** The access-blocks screen's name for [onViewAction]. */
    fun bindListLayout(model: AdminAccountViewModel, view: View) = onViewAction(model, view)

    /** The rules screen's name for [onViewAction]. */
    fun bindLoadState(model: AdminAccountViewModel, view: View) = onViewAction(model, view)

    /** The announcement screens' name for [onViewAction]. */
    fun bindErrorState(model: AdminAccountViewModel, view: View) = onViewAction(model, view)

    /** The announcement editor's [observeState]: busy while any of the view model's work runs. */
    fun observeLoading(running: Flow<Set<Any>>) = observeState(running.map { it.isNotEmpty() })

    /** Shows an item the screen's view model hands on (SettingsCollector's other kinds): its message as a toast. */
    fun showItem(item: ActivityItem) {
        Toast.makeText(this, item.message, Toast.LENGTH_LONG).show()
    }

    /** Shows the dialog and keeps it with the screen's dialogs. */
    fun showDialog(dialog: Dialog?) {
        dialog?.show()
        if (dialog != null) trackDialog(dialog)
    }

    fun runAction(model: AdminAccountViewModel, category: AdminSection2, text: String?) {
        lifecycleScope.launch {
            SharedActionCoroutine(this@AdminActivity2, model, category, text, null, 2.toByte()).invoke()
        }
    }

    fun setAdminUrl(url: String?) {
        // An unchanged url skips the menu rebuild; any change rebuilds it so onPrepareOptionsMenu
        // can show or hide the web admin item.
        if (url == adminUrl) return
        adminUrl = url
        invalidateOptionsMenu()
    }

    fun launchAdminIntent(category: AdminSection2, text: String?) {
        startActivityWithAnimation(buildAdminIntent(this, getAccountId(), category, text))
    }

    fun applyToolbar(toolbar: Toolbar, sequence: CharSequence, showAccount: Boolean) {
        // Let the toolbar wrap its content, but keep at least the action bar height
        val typedValue: TypedValue? = TypedValue()
        // actionBarSize is a dimension attribute; converting with the display metrics turns, for
        // example, 56dp at density 2.0 into 112 px.
        getTheme().resolveAttribute(social.ree.chudsky.R.attr.actionBarSize, typedValue, true)
        val complexToDimensionPixelSize = TypedValue.complexToDimensionPixelSize(
            typedValue!!.data,
            getResources().displayMetrics)

        // With wrap_content a title plus subtitle can grow the toolbar, while minimumHeight stops
        // it shrinking below the action bar height.
        val layoutParams = toolbar.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        toolbar.setLayoutParams(layoutParams)
        toolbar.minimumHeight = complexToDimensionPixelSize

        // The toolbar must be installed before getSupportActionBar, or the title would go to a
        // different bar.
        setSupportActionBar(toolbar)
        val supportActionBar = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setTitle(sequence)
            // The subtitle is cleared when showAccount is false or the account no longer exists.
            supportActionBar.setSubtitle(if (showAccount) getCurrentAccount()?.fullName else null)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * The same sequence serves as both the share subject and the chooser title.
     */
    fun shareText(sequence: CharSequence?, text: String) {
        val intent = Intent("android.intent.action.SEND")
            .setType("text/plain")
            .putExtra("android.intent.extra.TEXT", text)
            .putExtra("android.intent.extra.SUBJECT", sequence)
        startActivity(Intent.createChooser(intent, sequence))
    }

    fun setupMessageView(
        backgroundMessageView: BackgroundMessageView?,
        error: ReportError,
        callback: ErrorCallback?,
    ) {
        showErrorState(backgroundMessageView, error, callback, this::startReauthorization)
    }

    /**
     * When the account is gone the screen closes instead of reauthorizing. The target activity is
     * named by a string, resolved within this app's package.
     */
    fun startReauthorization() {
        val account = this.getCurrentAccount()
        if (account == null) {
            finishWithReason(AccountError.ACCOUNT_GONE)
            return
        }
        val accountId = account.id

        val intent = Intent().setClassName(this, "com.fenbevex.tusky.ReauthorizeLogin")
            .putExtra("LOGIN_MODE", true)
            .putExtra("reauthorizeAccountId", accountId)

        this.startActivityWithAnimation(intent)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Keep the adjust mode, but always hide the keyboard when the screen opens.
        getWindow().setSoftInputMode(
            (getWindow().getAttributes().softInputMode and 240) or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The account named by the intent may not exist anymore.
        if (!isFinishing && this.getCurrentAccount() == null) {
            finishWithReason(AccountError.ACCOUNT_GONE)
        }
        // Read again after a possible finish, so the tag is set even without an account, with null
        // domain and id.
        val currentAccount = this.getCurrentAccount()
        getWindow().getDecorView().setTag(
            social.ree.chudsky.R.id.emoji_actions_server,
            ServerScope(currentAccount?.domain, currentAccount?.id)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Order 1000 puts the item after lower-ordered items; showAsAction 0 keeps it in the
        // overflow menu.
        menu.add(0, social.ree.chudsky.R.id.admin_open_web_admin, 1000, social.ree.chudsky.R.string.admin_open_web_admin).setShowAsAction(0)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Dismiss every tracked dialog
        dialogs.forEach { it!!.dismiss() }
        dialogs.clear()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId: Int = item.getItemId()
        // Up behaves like Back, so registered back callbacks get their turn.
        if (itemId == android.R.id.home) {
            this.onBackPressedDispatcher.onBackPressed()
        } else {
            if (itemId != social.ree.chudsky.R.id.admin_open_web_admin) {
                return super.onOptionsItemSelected(item)
            }
            // Without a url the item is still consumed and nothing opens.
            val url = this.adminUrl
            if (url != null) {
                LinkHelper.openLink(
                    this as android.content.Context,
                    url
                )
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val findItem = menu.findItem(social.ree.chudsky.R.id.admin_open_web_admin)
        // The item can be absent from the menu, so visibility is set only when it is found.
        if (findItem != null) {
            findItem.setVisible(this.adminUrl != null)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so an account removed while this screen was in the background
        // still closes it.
        if (this.getCurrentAccount() == null) {
            finishWithReason(AccountError.ACCOUNT_GONE)
        }
    }

    /**
     * Show a toast for [reason] and finish the activity. [closed] makes sure this only
     * happens once.
     */
    fun finishWithReason(reason: AccountError) {
        if (closed) return
        closed = true

        // The when is exhaustive over AccountError, so each new value needs a message here.
        val message = when (reason) {
            AccountError.ACCOUNT_GONE -> social.ree.chudsky.R.string.admin_closed_logged_out
            AccountError.NO_ADMIN_API -> social.ree.chudsky.R.string.admin_closed_no_admin_api
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        finish()
    }

    // Variant of [observeState] that also takes a [PagedDataHolder].
    fun observeStateWith(state: ObservedState, holder: PagedDataHolder) {
        lifecycleScope.launch {
            ObserveStateWithCoroutine(this@AdminActivity2, state, holder, 0.toByte()).invoke()
        }
    }

    fun getAdminUrl(): String? {
        return adminUrl
    }

    fun getDialogs(): ArrayList<Dialog?>? {
        return dialogs
    }

    fun getClosed(): Boolean {
        return closed
    }

    /**
     * Setting false lets a later finishWithReason show its toast and finish again.
     */
    fun setClosed(value: Boolean) {
        closed = value
    }

    fun getCurrentAccount(): Account? {
        return (this.accountModel.value as AccountManager).getAccountById(getAccountId())
    }

    fun getAccountId(): Long {
        // -1 is returned when the intent has no such extra.
        return getIntent().getLongExtra("adminAccountId", -1)
    }

    /**
     * Shows [text] (markup: callers escape what they put in it) under [title] in a dialog whose
     * action copies the text as shown.
     */
    fun showCopyableText(title: String, text: String) {
        val shown = androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(shown)
            .setPositiveButton(social.ree.chudsky.R.string.admin_copy) { _, _ -> copyToClipboard(title, shown.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun copyToClipboard(sequence: CharSequence?, text: String) {
        val clipboardManager = this.getSystemService(ClipboardManager::class.java)
        // With no clipboard service, nothing is copied and no toast is shown.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(sequence, text)
            )
            // Android 13 and later confirm the copy themselves.
            if (Build.VERSION.SDK_INT < 33) {
                Toast.makeText(this, social.ree.chudsky.R.string.admin_copied, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun applyToolbar(activity: AdminActivity2, toolbar: Toolbar, titleRes: Int) {
            // This static form always shows the account subtitle.
            activity.applyToolbar(toolbar, activity.getString(titleRes), true)
        }
    }
}
