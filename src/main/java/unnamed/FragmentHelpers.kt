package unnamed

import android.content.Context
import androidx.fragment.app.Fragment

/** What a pane does as its lifecycle moves. */
object FragmentHelpers {
    /** [fragment] is in front again (in [context]): [action] brings its host up to date with its view, if it has one. */
    @JvmStatic
    fun onResumed(fragment: Fragment, @Suppress("UNUSED_PARAMETER") context: Context, action: () -> Any?) {
        if (fragment.view != null) action()
    }
}
