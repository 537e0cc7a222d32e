/*
 * Collects the lists screen's content into one collector while the activity is at least started.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.ListsActivity

internal class ListsLoadCoroutine(
    private val activity: ListsActivity,
) {

    /**
     * The return type is Nothing because collecting content never completes normally and only ends
     * by cancellation.
     */
    suspend fun collectState(): Nothing {
        val collector = ListsContentCollector(activity)
        activity.viewModel.content.collect { collector.emit(it) }
    }

    suspend fun repeatWhenStarted() {
        // repeatOnLifecycle cancels collection below STARTED and starts it again, with a new
        // collector, on each return to STARTED.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { collectState() }
    }
}
