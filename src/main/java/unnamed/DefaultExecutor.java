package unnamed;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public enum DefaultExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
