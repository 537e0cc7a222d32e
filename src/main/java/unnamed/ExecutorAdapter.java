/*
 * Adapts a posting target to Executor, so execute hands each Runnable to the target's post method.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final byte kind;
    public final Object target;

    public ExecutorAdapter(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        final byte kind = this.kind;
        final Object target = this.target;
        // Kind 0 needs a MessagePool target and any other kind a Handler; a target of the wrong
        // type throws ClassCastException here.
        switch(kind) {
            case 0:
                ((MessagePool) target).post(runnable);
                break;
            default:

                ((Handler) target).post(runnable);
                break;
        }
    }
}
