package unnamed

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainImportActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/**
 * Kind 0 combines the import view model's flows and collects them into the UI;
 * any other kind runs kind 0 while the activity is at least started.
 */
class DomainImportLambda(
    private val activity: AdminDomainImportActivity,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; only the kind picks the path.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit = when (kind.toInt()) {
        0 -> invokeFirst()
        else -> invokeSecond()
    }

    suspend fun invokeFirst(): Unit {
        val vm = activity.viewModel
        combine(
            vm.sourceState,
            vm.optionsState,
            vm.selectionState,
            vm.progressState,
            vm.resultState,
            ResultBuilderContinuation(null, 0),
        ).collect(StateCollector(activity, 4))
    }

    /**
     * The collection restarts each time the activity reaches STARTED and is cancelled when it
     * drops below, so the UI is not fed while stopped.
     */
    suspend fun invokeSecond(): Unit = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        DomainImportLambda(activity, 0).invokeFirst()
    }
}
