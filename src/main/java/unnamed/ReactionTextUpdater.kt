package unnamed

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ReactionTextUpdater(
    private val owner: ReactionViewModel,
    private val textView: TextView?,
) {
    suspend fun run() {
        // Collection runs only while STARTED, and restarts each time that state is re-entered.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            owner.viewModel.state.collect(ActionRunnable2(owner, textView, 0))
        }
    }
}
