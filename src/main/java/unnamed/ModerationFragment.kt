package unnamed

import kotlinx.coroutines.flow.filterIsInstance
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import kotlin.reflect.KProperty
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import social.ree.chudsky.R
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial

/**
 * The admin account pane: the account (its header: avatar, names, state badges and the facts only
 * moderators see) and the moderation actions the role may take on it. An action asks in the
 * moderation dialog where the server's options call for one, runs through the admin client's
 * accounts area, and the pane shows the account as the server gives it back.
 *
 * The first commit shows the pane as a list (OutboxAdapter's moderation variant, with the account's
 * reports, roles, tags and addresses), which waits on its item classes; here the header and the
 * action rows are laid out in a plain scrolling column.
 */
class ModerationFragment : FragmentHost(), ModerationHost {

    // AdminViewModelCreator's kind 5: the fragment's store, its arguments as the saved state, Koin's definition.
    val viewModel: ModerationViewModel2 by viewModel()

    companion object {
        /** The fragment's delegated properties, which the moderation callbacks read (none is read through it). */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }

    /** Shows [dialog] (none when null); the screen keeps it, to dismiss it when it closes. */
    fun showDialog(dialog: AlertDialog?) {
        if (dialog == null) return
        (requireActivity() as AdminActivity2).trackDialog(dialog)
        dialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_admin_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as AdminActivity2
        activity.applyToolbar(view.findViewById<Toolbar>(R.id.toolbar), getString(R.string.admin_section_accounts), true)
        updateToolbarAppearance()
        activity.bindViewModel(viewModel, view)
        val content = view.findViewById<LinearLayout>(R.id.content)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.readOnlyState.collect { render(content, it) } }
                launch { viewModel.effects.filterIsInstance<AccountMessage>().collect(AccountMessageCollector(this@ModerationFragment)) }
            }
        }
    }

    private fun render(content: LinearLayout, state: AdminAccountState) {
        content.removeAllViews()
        val account = state.account ?: return
        val inflater = LayoutInflater.from(content.context)
        val header = inflater.inflate(R.layout.view_admin_account_header, content, false)
        bindHeader(header, account)
        content.addView(header)
        if (state.canViewPosts) {
            // The account's posts link (OutboxAdapter's Link "posts", AdminActionTask's kind 4), written out.
            val link = NavigationRowBinding.inflate(inflater, content)
            AppHelpers2.bindIconRow(link, GoogleMaterial.Icon.gmd_article, getString(R.string.admin_account_posts_link), null) {
                val intent = android.content.Intent(requireContext(), AdminAccountPostsActivity::class.java)
                    .putExtra("adminAccountId", accountId).putExtra("adminSection", "ACCOUNTS")
                    .putExtra("adminItemId", account.id).putExtra("adminPostsUsername", account.username)
                    .putExtra("adminPostsDomain", account.domain)
                (requireActivity() as ThemedBaseActivity).startActivityWithAnimation(intent)
            }
            content.addView(link.root)
        }
        val apiType = state.serverInfo ?: return
        for (action in state.actions.orEmpty().map { it as AdminAction }) {
            val row = ActionRowBinding.inflate(inflater, content)
            AppHelpers2.bindAction(
                row,
                ModerationActions.getActionIcon(action),
                getString(ModerationActions.getActionLabel(action, apiType)),
                ModerationActions.getDoesDescription(requireContext(), apiType, account, action),
                ModerationActions.destructiveActions.contains(action),
                true,
            ) { performAction(action) }
            content.addView(row.root)
        }
    }

    /** The account header (OutboxAdapter's header row): names, avatar, state badges and facts. */
    private fun bindHeader(header: View, account: Account2) {
        val context = header.context
        val now = System.currentTimeMillis()
        val displayName = header.findViewById<TextView>(R.id.displayName)
        AvatarLoader.load(
            account.avatar, header.findViewById<ImageView>(R.id.avatar),
            context.resources.getDimensionPixelSize(R.dimen.avatar_radius_48dp), AppHelpers2.isAnimateGifAvatars(context),
        )
        // A blank display name falls back to the username.
        val name = account.displayName.ifBlank { account.username }
        displayName.text = Emojis.emojify(name, account.emojis, displayName, true)
        header.findViewById<TextView>(R.id.acct).text = context.getString(R.string.status_username_format, account.fullHandle())
        AppHelpers.renderBadges(header.findViewById<ChipGroup>(R.id.badges), AppHelpers2.buildAccountStatusChips(context, account))
        val email = account.email?.let { address ->
            when (account.confirmed) {
                true -> "$address · " + context.getString(R.string.admin_account_email_confirmed)
                false -> "$address · " + context.getString(R.string.admin_account_email_unconfirmed)
                null -> address
            }
        }
        // The line order: joined, last active, email, IP, invited, reason.
        val lines = listOfNotNull(
            account.createdAt?.let { context.getString(R.string.admin_account_joined, CountFormatter.formatRelative(context, it, now)) },
            account.lastActiveAt?.let { context.getString(R.string.admin_account_last_active, CountFormatter.formatRelative(context, it, now)) },
            email,
            account.ip?.let { context.getString(R.string.admin_account_ip, it) },
            account.invitedById?.let { context.getString(R.string.admin_account_invited) },
            account.reason?.takeIf { it.isNotBlank() }?.let { context.getString(R.string.admin_account_reason, it) },
        )
        val details = header.findViewById<TextView>(R.id.details)
        details.text = lines.joinToString("\n")
        details.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Takes [action] on the account (ActionClickListener3's kind 8): where the accounts area's
     * options offer nothing to ask, at once; else through the moderation dialog
     * (ModerationDialogCoroutine.run).
     */
    fun performAction(action: AdminAction) {
        viewLifecycleOwner.lifecycleScope.launch {
            val state = viewModel.readOnlyState.value
            val account = state.account ?: return@launch
            val apiType = state.serverInfo ?: return@launch
            val options = viewModel.loadState(action) ?: return@launch
            if (options == AdminActionOptions()) {
                viewModel.handleAction(AccountActionChoice(AccountActionRequest(action)))
                return@launch
            }
            ModerationDialogCoroutine().run(this@ModerationFragment, action, apiType, account, false)
        }
    }

    /** Tells [text] in a snackbar (AccountMessageCollector, StateCollector's kind 2). */
    fun showSnackbar(text: String) {
        Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
    }
}
