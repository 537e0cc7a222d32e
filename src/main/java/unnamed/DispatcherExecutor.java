package unnamed;

import java.util.concurrent.Executor;

/**
 * Lets an ExecutorDispatcher be used wherever a plain java.util.concurrent.Executor is expected.
 */
public final class DispatcherExecutor implements Executor {

    public final ExecutorDispatcher dispatcher;

    public DispatcherExecutor(ExecutorDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute(Runnable command) {
        ExecutorDispatcher dispatcher = this.dispatcher;
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        // When the dispatcher reports no dispatch is needed, the command runs on the calling
        // thread.
        if (DispatchHelper.isDispatchNeeded(dispatcher, emptyContext)) {
            DispatchHelper.dispatch(dispatcher, emptyContext, command);
        } else {
            command.run();
        }
    }

    @Override
    public final String toString() {
        // Delegates to the dispatcher so logs show which dispatcher backs this executor.
        return this.dispatcher.toString();
    }

}
