package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.fenbevex.tusky.components.compose.ComposeActivity

/**
 * Shows the compose screen's messages as snackbars over [anchorView]. The first commit names it
 * ErrorReporter, which in this build is the holder of Kotlin's throw helpers.
 */
class SnackbarReporter(@JvmField val activity: ComposeActivity, @JvmField val anchorView: View, kind: Byte) {
    fun showMessage(message: Int) {
        val snackbar = Snackbar.make(anchorView, message, Snackbar.LENGTH_LONG)
        snackbar.view.elevation = activity.resources.getDimension(social.ree.chudsky.R.dimen.compose_activity_snackbar_elevation)
        snackbar.show()
    }

    /** An error message, shown as the other messages are. */
    fun showError(message: Int) = showMessage(message)

    companion object
}
