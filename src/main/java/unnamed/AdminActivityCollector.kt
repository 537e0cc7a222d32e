package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity
import kotlinx.coroutines.flow.combine

// Collects the view model's two state flows together while the activity is started
class AdminActivityCollector(private val activity: AdminActivity) {
    suspend fun collectKindZero() {
        val vm = activity.viewModel
        val kind = vm.kind
        val alertLevel = vm.alertLevel

        // Emits again whenever either flow changes, once both have emitted at least once.
        combine(
            kind,
            alertLevel,
            KindDispatchFunction()
        ).collect(AdminStateCollector(activity))
    }

    suspend fun collectKindOne() {
        // Collection starts each time the activity reaches STARTED and is cancelled when it falls
        // below.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { collectKindZero() }
    }
}
