package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation

// Collects the view model's two state flows together while the activity is started
class AdminActivityCollector(
    private val activity: AdminActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) collectKindZero() else collectKindOne()
    }

    suspend fun collectKindZero() {
        val vm = activity.viewModel.value as NotificationsViewModel
        val kind = vm.kind
        val alertLevel = vm.alertLevel

        // Emits again whenever either flow changes, once both have emitted at least once.
        combine(
            kind,
            alertLevel,
            // KindDispatchFunction's pairing of the two values, written out until that class compiles.
            ::Pair
        ).collect(AdminStateCollector(activity))
    }

    suspend fun collectKindOne() {
        // Collection starts each time the activity reaches STARTED and is cancelled when it falls
        // below.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { collectKindZero() }
    }
}
