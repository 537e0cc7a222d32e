package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' launch, the start given as the app's FlowMode (CoroutineStart's constants). */
public final class ParamHandler {
    private ParamHandler() {
    }

    /** launch, the context (bit 1) and the start (bit 2) left at their defaults where the mask says so. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, FlowMode start, Function2 block, int defaults) {
        return BuildersKt.launch(scope, (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (defaults & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.valueOf(start.name()), block);
    }
}
