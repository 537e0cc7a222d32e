/*
 * Holds the suspended state of DataLoader.load, including its key, mutex, seen keys and retry
 * count. invokeSuspend records the resumed value, sets label's sign bit and re-enters load with
 * null and zero arguments plus this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;
import kotlinx.coroutines.sync.Mutex;

public final class ResumeContinuation4 extends ContinuationImpl {
    public long key;
    public Object result;
    public int label;
    public Mutex mutex;
    public Set seenKeys;
    public long retryCount;
    public final DataLoader outer;

    public ResumeContinuation4(DataLoader outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return outer.load(null, 0L, 0L, this);
    }
}
