/*
 * Executor whose behaviour is fixed by kind. Kind 0 discards every runnable without running it.
 * Any other kind posts the runnable to StatusListAdapter.MAIN_HANDLER, to run later on that
 * handler's thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class MainThreadExecutor2 implements Executor {
    public final byte kind;

    public MainThreadExecutor2(byte kind) {
        this.kind = kind;
    }

    private final void drop(Runnable runnable) {
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                break;
            default:
                StatusListAdapter.MAIN_HANDLER.post(runnable);
                break;
        }
    }
}
