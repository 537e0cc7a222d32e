/*
 * When resumed, u stores the result, marks label with its top bit and calls reblogStatus again
 * with this object. The two notes, two statuses, key and url are the values kept across its
 * suspension points.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import com.fenbevex.tusky.entity.Status;

public final class StatusContinuation4 extends vh1 {

    public StatusContinuation4(MisskeyStatusCacheRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    public final MisskeyStatusCacheRepository repository;
    public MisskeyNote firstResult;
    public MisskeyNote secondResult;
    public Status firstStatus;
    public Status secondStatus;
    public int label;
    public Object result;
    public String key;
    public String url;

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object result2 = repository.reblogStatus(null, this);
        return result2;
    }
}
