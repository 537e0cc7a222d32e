/*
 * Holds two coroutine bodies for an admin screen. One feeds the view model's events into an error
 * snackbar collector. The other reruns a view-attach block each time the activity reaches STARTED.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ViewAttachCoroutine(
    private val host: AdminAccountViewModel,
    private val view: View,
    private val lifecycleOwner: AdminActivity2,
) {
    suspend fun collectEvents(): Unit {
        val events = host.eventFlow
        return events.collect(ErrorSnackbarCollector(view, lifecycleOwner))
    }

    suspend fun attachOnStart(): Unit {
        return lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ViewAttachBlock(host, lifecycleOwner, view, null, 2),
        )
    }
}
