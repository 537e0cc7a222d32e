package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import social.ree.chudsky.R

object ProfileFormat {
    /** Draws the confirm button of a dialog whose action cannot be undone in the "bad" status colour. */
    @JvmStatic
    fun styleDangerDialog(dialog: AlertDialog) {
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                ?.setTextColor(dialog.context.getColor(R.color.admin_status_bad))
        }
    }
}
