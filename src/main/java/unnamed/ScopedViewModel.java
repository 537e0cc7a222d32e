/*
 * Base class for screens that run a flow in a shared coroutine scope: launchInScope starts a
 * coroutine task with the flow and the callback, and collectWhileStarted only forwards to it.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public abstract class ScopedViewModel extends AdminActivity2 {
    public final void launchInScope(Flow call, Function2 onResult) {
        // A null flow fails here, before any coroutine starts.
        call.getClass();
        CoroutineLauncher.launch(Utils.getOrStartSharedFlow(this), null, null, new CoroutineTask3(this, call, onResult, null), 3);
    }

    /** The rules screen's name for launchInScope. */
    public final void collectWhileStarted(Flow call, Function2 onResult) {
        launchInScope(call, onResult);
    }
}
