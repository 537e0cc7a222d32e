package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle

/** What ViewStateCollector2 runs against: a view's owner, with its root view and its lifecycle. */
interface ViewStateHost {
    fun rootView(): View

    fun stateFlow(): Lifecycle
}
