package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout

/**
 * The save bar at the foot of an admin editor: the bar itself, its save button and, where the
 * layout has one, its extra button (the subscription editor's test).
 */
class AdminBarBinding @JvmOverloads constructor(
    @JvmField val layout: AdminBarLayout,
    @JvmField val saveButton: View,
    @JvmField val extraButton: View? = null,
) : ViewBinding {
    override fun getRoot(): View = layout

    /** The bar and its save button under the names the restriction editor's handler reads. */
    @JvmField val root: View = layout
    @JvmField val button: View = saveButton

    companion object {
        /** The save bar's views in [view] (the bar; its buttons saveButton and extraButton). */
        @JvmStatic
        fun bind(view: View) = AdminBarBinding(view as AdminBarLayout, view.findViewById(social.ree.chudsky.R.id.saveButton),
            view.findViewById(social.ree.chudsky.R.id.extraButton))
    }
}
