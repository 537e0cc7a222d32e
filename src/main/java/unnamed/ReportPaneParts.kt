package unnamed

import android.app.Dialog
import kotlin.jvm.internal.Ref

/**
 * The report pane's take-action choice (ReportPaneClickListener's kind 22): kind 1 runs the picked
 * action on the reported account through the pane (AdminReportFragment.dispatchAction: at once, or
 * after the moderation dialog where the accounts area asks for more).
 */
class ReportActionDispatcher(
    private val fragment: AdminReportFragment,
    private val report: AdminReport,
    private val apiType: ApiType,
    private val kind: Byte,
) {
    fun dispatch(action: Any?) {
        when (kind.toInt()) {
            1 -> fragment.dispatchAction(report, apiType, action as AdminAction)
            else -> throw IllegalArgumentException("ReportActionDispatcher kind $kind")
        }
    }
}

/**
 * A row of the take-action dialog tapped (kind 0): the dialog (in [holder], set once it is made)
 * closes and the row's action runs.
 */
class ActionCallback(
    private val holder: Ref.ObjectRef<*>,
    private val dispatcher: ReportActionDispatcher,
    private val action: AdminAction,
    private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> {
                (holder.element as Dialog?)?.dismiss()
                dispatcher.dispatch(action)
            }
            else -> throw IllegalArgumentException("ActionCallback kind $kind")
        }
    }
}
