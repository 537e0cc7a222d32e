package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import kotlin.reflect.KProperty
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import social.ree.chudsky.R
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The admin account pane: the account (its header: avatar, names, state badges and the facts only
 * moderators see) and the moderation actions the role may take on it. An action asks in the
 * moderation dialog where the server's options call for one, runs through the admin client's
 * accounts area, and the pane shows the account as the server gives it back.
 *
 * The pane is a list (ModerationListAdapter): the account's header, its inviter, links, note, tags
 * and roles, reports, the actions and its IP addresses.
 */
class ModerationFragment : FragmentHost(), ModerationHost {

    // AdminViewModelCreator's kind 5: the fragment's store, its arguments as the saved state, Koin's definition.
    val viewModel: ModerationViewModel2 by viewModel()

    companion object {
        /** The fragment's delegated properties, which the moderation callbacks read (none is read through it). */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }

    /** The pane's list; null while there is no view. */
    private var adapter: ModerationListAdapter? = null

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
        val list = view.findViewById<RecyclerView>(R.id.content)
        list.layoutManager = LinearLayoutManager(view.context)
        adapter = ModerationListAdapter(this).also { list.adapter = it }
        // AdminSuspendLambda's kind 2 (while the view is started, ModerationLoadLambda's kinds 0 and
        // 1), written out until that class compiles.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(block = ModerationLoadLambda(this@ModerationFragment, null, 0))
                launch(block = ModerationLoadLambda(this@ModerationFragment, null, 1))
            }
        }
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    /** Shows [state] in the pane's list (ModerationLoadLambda's kind 0), its running requests' keys as the busy controls. */
    fun render(state: AdminAccountState) {
        val adapter = adapter ?: return
        val busy = viewModel.selectedItemIdsFlow.value.map { it.toString() }.toSet<String>()
        if (busy != adapter.filters) {
            // The shown rows' items stay equal when only the busy keys change, so they rebind here
            // (in place, with the keys as the payload, so no change animation fades them to full opacity).
            adapter.filters = busy
            adapter.notifyItemRangeChanged(0, adapter.itemCount, busy)
        }
        adapter.submitList(items(state))
    }

    /** The rows of the pane for [state] (none before the account loads). */
    private fun items(state: AdminAccountState): List<Any> {
        val account = state.account ?: return emptyList()
        val items = ArrayList<Any>()
        items.add(HeaderItem3(account, ArrayList<Any>()))
        if (account.invitedById != null) {
            items.add(Fact(0, getString(R.string.admin_account_invited), "invitedBy", true))
        }
        items.add(Link("profile", R.string.action_view_profile, GoogleMaterial.Icon.gmd_person, getString(R.string.status_username_format, account.fullHandle())))
        if (state.canViewPosts) {
            items.add(Link("posts", R.string.admin_account_posts_link, GoogleMaterial.Icon.gmd_article, null))
        }
        if (!account.isHidden()) {
            val note = account.note
            val blank = note == null || note.isBlank()
            items.add(TextEntry(R.string.admin_moderation_account_note, "note",
                if (blank) getString(R.string.admin_moderation_note_hint) else note!!, blank))
        }
        if (state.canManageTags) {
            items.add(TagActionHolder("tags", getString(R.string.admin_moderation_tags_explanation),
                account.tagNames.map { AccountChip(it, it, it, null, true) }, R.string.admin_moderation_tag_add))
        }
        val roles = state.roles?.assigned
        if (roles != null) {
            items.add(TitleItem(R.string.admin_section_roles, roles.size))
            items.add(TagActionHolder("roles", null, roles.map {
                it as ServerRole
                AccountChip(it.id, it.name, it.name, AppHelpers2.parseColorOrNull(it.color), true)
            }, R.string.admin_moderation_role_add))
        }
        val reports = state.reports
        if (reports is ReportsLoaded) {
            items.add(TitleItem(R.string.admin_section_reports, reports.reports.size))
            for (report in reports.reports) {
                items.add(ReportItem(report as AdminReport, null))
            }
            items.add(Link("allReports", R.string.admin_moderation_reports_all, GoogleMaterial.Icon.gmd_flag, null))
        }
        val apiType = state.serverInfo
        if (apiType != null) {
            for (action in state.actions.orEmpty().map { it as AdminAction }) {
                items.add(ActionItem(action, getString(ModerationActions.getActionLabel(action, apiType)),
                    ModerationActions.getDoesDescription(requireContext(), apiType, account, action)))
            }
        }
        if (state.canViewAccounts || state.canBlockIps) {
            for (ip in account.ips()) {
                items.add(FederationRowItem(AdminRow(ip, null, false, emptyList<Any>(), emptyList<Any>(), null, null, false, null, 0), ip))
            }
        }
        return items
    }

    /** Takes [tag] from the account (a tag chip's removal). */
    fun removeTag(tag: String) {
        // An Outcome, as AccountTagsAddCall gives it: the pane shows the account the server gave back, a failure is told.
        viewModel.submitUserAction("tags", R.string.admin_moderation_tag_added) { account ->
            viewModel.runRequest { it.backend.accounts().removeTags(account, listOf(tag)) }
        }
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
        shownSnackbar = Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).also { it.show() }
    }

    /** The last snackbar, held here: one that waits for an earlier one to go is only weakly held by SnackbarManager. */
    private var shownSnackbar: Snackbar? = null
}
