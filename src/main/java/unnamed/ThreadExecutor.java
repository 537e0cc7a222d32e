/*
 * Runs commands according to a mode byte, chosen once at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public final byte mode;

    public ThreadExecutor(byte mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Runnable command) {
        // 0 starts a new thread per command, 1 posts to the main handler, and any other value runs
        // the command synchronously on the calling thread.
        switch (mode) {
            case 0:
                (new Thread(command)).start();
                return;
            case 1:
                Coroutines.mainHandler().post(command);
                return;
            default:
                command.run();
        }
    }

}
