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

    /** The form the screen starts it with (the continuation is unused). */
    constructor(activity: AdminDomainImportActivity, completion: kotlin.coroutines.Continuation<*>?, kind: Byte) : this(activity, kind)

    /**
     * The scope argument is unused; only the kind picks the path.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit = when (kind.toInt()) {
        0 -> invokeFirst()
        else -> invokeSecond()
    }

    suspend fun invokeFirst(): Unit {
        // The model's flows under their FilterViewModel names (the state, the kind, the severity,
        // the file's domains and the running actions), made one DomainImportUpdate by
        // ResultBuilderContinuation's kind 0 and shown by StateCollector's kind 4
        // (AdminDomainImportActivity.show).
        val vm = activity.getViewModel()
        @Suppress("UNCHECKED_CAST")
        val flows = arrayOf(
            vm.uiStateFlow,
            vm.kindFlow,
            vm.severityFlow,
            vm.filtersFlow,
            vm.selectedItemIdsFlow,
        ) as Array<kotlinx.coroutines.flow.Flow<Any?>>
        CombinedFlows(flows, ResultBuilderContinuation(null, 0), 7).collect(StateCollector(activity, 4))
    }

    /**
     * The collection restarts each time the activity reaches STARTED and is cancelled when it
     * drops below, so the UI is not fed while stopped.
     */
    suspend fun invokeSecond(): Unit = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        DomainImportLambda(activity, 0).invokeFirst()
    }
}
