package unnamed;

import java.util.concurrent.CancellationException;

public final class CoroutineCancellationException extends CancellationException {
    /**
     * Transient, so the job is not serialized with the exception and reads back as null after
     * deserialization.
     */
    public final transient CoroutineJob job;

    public CoroutineCancellationException(String str, CoroutineJobImpl coroutineJob) {
        super(str);
        this.job = coroutineJob;
    }
}
