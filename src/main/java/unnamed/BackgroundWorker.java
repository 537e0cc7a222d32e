/*
 * Base for a WorkManager-style job that keeps the app context and WorkerParameters. Subclasses
 * implement startWork(), while startWorkOnExecutor() pairs an AccountProvider built on this worker
 * with the parameters' executor and returns what CoreUtils.buildRequest makes of it.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BackgroundWorker {

    public final Context appContext;
    public final WorkerParameters workerParams;

    public boolean stopped;
    public final AtomicInteger stopReason = new AtomicInteger(-256);

    public BackgroundWorker(Context context, WorkerParameters params) {
        this.appContext = context;
        this.workerParams = params;
    }

    public abstract Completer2 startWork();

    public Completer2 startWorkOnExecutor() {
        Executor executor = workerParams.d;
        // Fails fast with a NullPointerException if the parameters hold no executor.
        executor.getClass();

        AccountProvider getFuture = new AccountProvider(this, (byte) 0x0E);

        final TabPreferenceListener executor_future = new TabPreferenceListener(executor, getFuture);
        return CoreUtils.buildRequest(executor_future);
    }

}
