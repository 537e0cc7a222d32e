/*
 * CancellationException that carries the Job it came from; the field is transient, so serializing
 * the exception leaves the job out.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class CoroutineCancellationException extends CancellationException {
    public final transient Job job;

    public CoroutineCancellationException(String str, JobSupport coroutineJob) {
        super(str);
        this.job = coroutineJob;
    }
}
