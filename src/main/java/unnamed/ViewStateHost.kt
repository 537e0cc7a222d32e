package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** What ViewStateCollector2 runs against: a view's owner, with its root view and its lifecycle. */
interface ViewStateHost {
    fun rootView(): View

    fun stateFlow(): Lifecycle

    /** The owner whose scope CommonUtils3.launchNewTask starts the collection in. */
    val lifecycleOwner: LifecycleOwner
}
