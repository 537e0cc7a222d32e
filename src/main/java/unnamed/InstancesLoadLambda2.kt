package unnamed

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What the instances screen runs each time it is started (InstancesLoadLambda's other kind): the
 * filter chips, from the view model's listState (InstancesLoadLambda's kind 0). [arity] and
 * [completion] are the lambda's own, as its caller hands them on.
 */
class InstancesLoadLambda2(
    @Suppress("unused") private val arity: Int,
    @Suppress("unused") private val completion: Continuation<*>?,
    private val activity: AdminInstancesActivity,
    private val layout: AdminListLayout,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        InstancesLoadLambda(0, activity, layout).invoke(scope)
    }
}
