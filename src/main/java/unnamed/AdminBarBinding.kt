package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout

/** The save bar at the foot of an admin editor: the bar itself and its save button. */
class AdminBarBinding(
    @JvmField val layout: AdminBarLayout,
    @JvmField val saveButton: View,
) : ViewBinding {
    override fun getRoot(): View = layout

    companion object {
        /** The save bar's views in [view] (the bar; its button saveButton). */
        @JvmStatic
        fun bind(view: View) = AdminBarBinding(view as AdminBarLayout, view.findViewById(social.ree.chudsky.R.id.saveButton))
    }
}
