/*
 * Adapts a coroutine dispatcher to the Executor interface. Each command runs at once on the
 * calling thread when the dispatcher reports that no dispatch is needed for an empty context, and
 * otherwise it is handed to dispatch.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherExecutor implements Executor {

    public final CoroutineDispatcher dispatcher;

    public DispatcherExecutor(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute(Runnable command) {
        CoroutineDispatcher dispatcher = this.dispatcher;
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        // An unconfined dispatcher answers false here, for example, so its commands run
        // synchronously inside execute.
        if (dispatcher.isDispatchNeeded(emptyContext)) {
            dispatcher.dispatch(emptyContext, command);
        } else {
            command.run();
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher.toString();
    }

}
