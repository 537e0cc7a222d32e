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
}
