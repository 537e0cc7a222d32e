package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Variant 0 collects the flow into the activity's collector; variant 1 runs
// variant 0 each time the activity reaches the CREATED state.
class InvokeOnceCoroutine private constructor(
    val action: AdminActivity2,
    val flow: CollectableFlow,
    val discriminator: Byte,
) : suspend (tk1) -> Unit {

    /**
     * Argument order picks the variant: action first builds variant 1, flow first builds variant
     * 0.
     */
    constructor(action: AdminActivity2, flow: CollectableFlow) : this(action, flow, 1)

    constructor(flow: CollectableFlow, action: AdminActivity2) : this(action, flow, 0)

    override suspend fun invoke(scope: tk1) {
        when (discriminator.toInt()) {
            0 -> flow.b(ActivityFlowCollector(action, 0))
            else -> action.repeatOnLifecycle(Lifecycle.State.CREATED, InvokeOnceCoroutine(flow, action))
        }
    }
}
