package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

object Views {
    /** The view with [id] in [root]'s tree, or null (androidx.viewbinding's lookup). */
    @JvmStatic
    fun findChild(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
