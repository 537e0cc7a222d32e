/*
 * Shows a dialog naming the post's new visibility, with OK to dismiss it and a neutral button that
 * hands control back through the given listener.
 */
package unnamed

import android.content.Context
import android.view.View
import com.fenbevex.tusky.entity.Status
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import social.ree.chudsky.R

/** Tells that the post's visibility changed, with a button to change it again. */
object VisibilityNotice {
    @JvmStatic
    fun show(
        context: Context,
        @Suppress("UNUSED_PARAMETER") statusId: String?,
        changed: Boolean,
        visibility: Status.Visibility,
        changeAgain: View.OnClickListener,
    ) {
        // When nothing changed, no dialog appears and the listener is never called.
        if (!changed) return
        val title = context.getString(R.string.admin_moderation_post_visibility_title, visibility.serverString())
        // The neutral button calls the listener with a null view, so the listener must not depend
        // on the view it is given.
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok, null)
            .setNeutralButton(R.string.admin_moderation_post_visibility_change) { _, _ -> changeAgain.onClick(null) }
            .show()
    }
}
