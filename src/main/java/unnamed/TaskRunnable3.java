/*
 * One Runnable shape for three deferred jobs, chosen by kind and fed by four untyped slots whose
 * types depend on that kind. The jobs are creating a fragment's view, running a provider inside a
 * trace section and reporting the outcome, and a work cancellation check against WorkDatabase. The
 * casts in run must match the kind given at construction; the five-argument constructor always
 * builds kind 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.Trace;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class TaskRunnable3 implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskRunnable3(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                BaseFragment baseFragment = (BaseFragment) first;
                // The slots hold the fragment, inflater, container and saved state, and the
                // created view is stored on the fragment.
                baseFragment.view = baseFragment.onCreateView((LayoutInflater) second, (ViewGroup) third, (Bundle) fourth);
                return;
            }
            case 1: {
                String sectionName = (String) first;
                Provider2 provider2 = (Provider2) second;
                ResultSink resultSink = (ResultSink) third;
                CompletionSignal completionSignal = (CompletionSignal) fourth;
                // The tracing flag is read once, so the finally block ends only a section this
                // call began.
                boolean tracing = Coroutines.isTracingEnabled();
                try {
                    if (tracing) {
                        // Trace section names are limited to 127 characters.
                        Trace.beginSection(sectionName.length() > 127 ? sectionName.substring(0, 127) : sectionName);
                    }
                    try {
                        // The provider's return value is discarded. Success always reports
                        // ONE_TYPE to both the sink and the completion signal.
                        provider2.get();
                        ResultValue resultValue = TaggedWrapper.ONE_TYPE;
                        resultSink.accept(resultValue);
                        completionSignal.complete(resultValue);
                    } catch (Throwable th) {
                        // Any throwable is reported to the sink as a Failure2 and completes the
                        // signal exceptionally, instead of propagating.
                        resultSink.accept(new Failure2(th));
                        completionSignal.completeExceptionally(th);
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection();
                    }
                }
                return;
            }
            default: {
                WorkDatabase workDatabase = (WorkDatabase) first;
                WorkIdentity workIdentity = (WorkIdentity) second;
                List list = (List) third;
                WorkConfig workConfig = (WorkConfig) fourth;
                WorkSpecStore workSpecStore = workDatabase.workSpecDao();
                String workSpecId = workIdentity.workSpecId;
                workSpecStore.getClass();
                workSpecId.getClass();
                // When the blocking query for this work spec id returns false, the id is cancelled
                // in every scheduler in the list and cancelAndReschedule then runs with the
                // config, database and scheduler list. A true result leaves everything untouched.
                if (!(Boolean) Coroutines2.runBlocking(workSpecStore.database, true, false, new KeyedAction(workSpecId, (byte) 9))) {
                    for (WorkScheduler scheduler : (List<WorkScheduler>) list) {
                        scheduler.cancel(workIdentity.workSpecId);
                    }
                    SchedulerUtils.cancelAndReschedule(workConfig, workDatabase, list);
                }
                return;
            }
        }
    }

    /**
     * colorParser is not stored; the other four arguments fill the slots in order.
     */
    public TaskRunnable3(ColorParser colorParser, String sectionName, Provider2 provider2, ResultSink resultSink, CompletionSignal completionSignal) {
        this.kind = 1;
        this.first = sectionName;
        this.second = provider2;
        this.third = resultSink;
        this.fourth = completionSignal;
    }
}
