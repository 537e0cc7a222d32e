package unnamed

import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.flow.FlowCollector
import social.ree.chudsky.R

/**
 * What a fragment's collector does with each value, by kind on its fragment. Kind 8, the report
 * pane (AdminReportFlowHandler's kind 0): the view model's state with the keys of its running
 * requests, shown (the report's rows, the action bar's buttons, the toolbar's items; the rows' and
 * buttons' busy keys). The other kinds' fragments are not in the build.
 */
class FragmentCollector(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    private val fragment: AdminReportFragment
        get() = target as AdminReportFragment

    override suspend fun emit(value: Any?) {
        when (kind) {
            8 -> {
                val (state, busy) = value as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                render(state as ReportsState, busy as Set<Any>)
            }
            else -> throw IllegalArgumentException("FragmentCollector kind $kind")
        }
    }

    private fun render(state: ReportsState, busy: Set<Any>) {
        val binding = fragment.getBinding()
        val adapter = fragment.adapter!!
        val report = state.report
        // Loaded, or failed to load (the failure goes to the screen's snackbar).
        if (!state.loading) {
            binding.reportList.hideLoading()
        }
        adapter.disabledActions = busy
        adapter.submitList(if (report == null) emptyList<Any>() else items(state, report, busy))
        fragment.updateToolbarMenu((binding.toolbarLayout.toolbar as androidx.appcompat.widget.Toolbar).menu)
        // The buttons: an open report's take-action and resolve, a decided one's reopen, and after
        // a decision here the next report of the queue.
        var first: ReportActionKind? = null
        var second: ReportActionKind? = null
        if (report != null && state.canModerate()) {
            if (report.state == AdminReportState.OPEN) {
                if (state.accountActions.isNotEmpty()) {
                    first = ReportActionKind.TAKE_ACTION
                }
                second = ReportActionKind.RESOLVE
            } else if (state.allowedActions.contains(ModerationAction.REOPEN)) {
                first = ReportActionKind.REOPEN
            }
            if (state.decided && state.nextReportId != null) {
                second = ReportActionKind.OPEN
            }
        }
        val keys = busy.map { it.toString() }.toSet()
        fragment.bindButton(binding.actionBar.firstButton, first, keys)
        fragment.bindButton(binding.actionBar.secondButton, second, keys)
        binding.actionBar.root.visibility = if (first == null && second == null) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** The report's rows: its badges, the reported account, the facts, the comment, the posts and the notes. */
    private fun items(state: ReportsState, report: AdminReport, busy: Set<Any>): List<Any> {
        val context = fragment.requireContext()
        val items = ArrayList<Any>()
        items.add(ReportSummaryItem(report))
        items.add(TitleItem(R.string.admin_moderation_report_target, null))
        items.add(AccountKey2("target", report.target, null, state.canViewUsers && report.target.resolved))
        items.add(FactItem("reporter", context.getString(R.string.admin_moderation_report_reporter),
                context.getString(R.string.status_username_format, report.reporter.acct), 0, null, 0))
        val created = report.createdAt
        if (created != null) {
            items.add(FactItem("created", context.getString(R.string.admin_moderation_report_created),
                    CountFormatter.format(context, created), 0, null, 0))
        }
        val category = report.category
        if (category != null) {
            // Where the server puts reports in other categories, the fact's button picks another one.
            val changes = state.canModerate() && state.allowedActions.contains(ModerationAction.CATEGORY) && !state.categories.isNullOrEmpty()
            items.add(FactItem("category", context.getString(R.string.admin_moderation_category_title),
                    ReportUiHelper.categoryLabel(context, category), if (changes) R.string.action_edit else 0, "category", 0))
        }
        if (state.allowedActions.contains(ModerationAction.ASSIGN)) {
            val assignee = report.assignee
            val mine = assignee != null && assignee.id == state.assigneeId
            // Only an open report is assigned; the fact's button assigns it to the admin account
            // or, when it is that account's, unassigns it.
            val action = if (state.canModerate() && report.state == AdminReportState.OPEN) {
                if (mine) R.string.admin_moderation_report_unassign else R.string.admin_moderation_report_assign
            } else {
                0
            }
            val value = if (assignee == null) context.getString(R.string.admin_moderation_report_nobody)
                else context.getString(R.string.status_username_format, assignee.acct)
            items.add(FactItem("assignee", context.getString(R.string.admin_moderation_report_assignee), value, action, "assign", 0))
        }
        val comment = report.comment
        if (comment != null && comment.isNotBlank()) {
            items.add(TitleItem(R.string.admin_moderation_report_comment, null))
            items.add(TextItem(0, comment.trim(), "comment", false))
        }
        // Where the server keeps a moderation note on the report, its row shows it and its button edits it.
        if (state.allowedActions.contains(ModerationAction.MODERATION_NOTE)) {
            val note = report.moderationNote
            val blank = note == null || note.isBlank()
            items.add(TitleItem(R.string.admin_moderation_report_moderation_note, null))
            items.add(TextItem(if (state.canModerate()) R.string.action_edit else 0,
                    if (blank) context.getString(R.string.admin_moderation_note_hint) else note!!, "moderationNote", blank))
        }
        val statuses = report.statuses.orEmpty()
        val statusIds = report.statusIds.orEmpty()
        if (statuses.isNotEmpty() || statusIds.isNotEmpty()) {
            items.add(TitleItem(R.string.admin_moderation_report_posts, maxOf(statuses.size, statusIds.size)))
            val shown = HashSet<String>()
            for (status in statuses) {
                status as Status
                shown.add(status.id)
                items.add(PostItem(AdminPostItem(status, status.isSensitive, status.visibility, false, false,
                        busy.contains("post:" + status.id), true)))
            }
            for (id in statusIds) {
                if (id !in shown) {
                    items.add(MissingPost(id as String, null))
                }
            }
        }
        val notes = report.notes.orEmpty()
        // Where the server takes notes, they can be deleted and a row adds one (ReportMenuTask's kinds).
        val canNote = state.canModerate() && state.allowedActions.contains(ModerationAction.NOTES)
        if (notes.isNotEmpty() || canNote) {
            items.add(TitleItem(R.string.admin_moderation_report_notes, notes.size))
            for (note in notes) {
                items.add(NoteItem(note as ReportNote, canNote))
            }
            if (canNote) {
                items.add(ActionLinkItem(com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_note_add,
                        R.string.admin_moderation_report_add_note, null, "addNote"))
            }
        }
        return items
    }
}
