package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' launch. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /** launch, the context and start left at their defaults where the mask says so. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return ug5.v(scope, context, start, block, defaults);
    }
}
