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
        // the file's domains and the running actions); ResultBuilderContinuation's kind 0 (they
        // make one DomainImportUpdate) and StateCollector's kind 4 (AdminDomainImportActivity.show)
        // written out until those classes compile.
        val vm = activity.getViewModel()
        combine(
            vm.uiStateFlow,
            vm.kindFlow,
            vm.severityFlow,
            vm.filtersFlow,
            vm.selectedItemIdsFlow,
        ) { state, kind, severity, entries, actions ->
            @Suppress("UNCHECKED_CAST")
            DomainImportUpdate(state as DomainImportState, kind as SyncMode2, severity as Severity?,
                entries as List<ImportItem>, actions)
        }.collect { activity.show(it) }
        // ResultBuilderContinuation(null, 0), StateCollector(activity, 4)
    }

    /**
     * The collection restarts each time the activity reaches STARTED and is cancelled when it
     * drops below, so the UI is not fed while stopped.
     */
    suspend fun invokeSecond(): Unit = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        DomainImportLambda(activity, 0).invokeFirst()
    }
}
