package unnamed

import android.content.DialogInterface

/**
 * The moderation dialog's confirm button: hands [onConfirm] the request the dialog's fields make
 * (the message and note where shown, notify where the server can notify, and the report to resolve
 * when the action resolves it or the resolve box is ticked).
 */
class ConfirmActionListener(
    private val action: AdminAction,
    private val binding: AdminActionDialogBinding,
    private val options: AdminActionOptions,
    private val report: AdminReport?,
    private val offerResolve: Boolean,
    private val onConfirm: (Any?) -> Unit,
    private val resolvesReport: Boolean,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val message = if (options.showMessage) binding.message.text?.toString()?.trim()?.takeIf { it.isNotEmpty() } else null
        val note = if (options.showNote) binding.note.text?.toString()?.trim()?.takeIf { it.isNotEmpty() } else null
        val notify = options.canNotify && binding.notify.isChecked
        val resolve = resolvesReport || (offerResolve && binding.resolveReport.isChecked)
        onConfirm(AccountActionRequest(action, message, note, notify, if (resolve) report?.reportId else null))
    }
}
