/*
 * Continuation frame for CacheFiles.execute. On resume it stores the delivered result, flags its
 * label, and calls execute again with itself, so the suspended call picks up from the saved label
 * and result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableTask extends ContinuationImpl {
    public int label;
    public Object result;
    public ApiHelper collector;
    public final CacheFiles scope;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the frame as resumed
        label |= Integer.MIN_VALUE;
        return this.scope.execute(null, this);
    }

    public ResumableTask(final CacheFiles scope, Continuation completion) {
        super(completion);
        this.scope = scope;
    }
}
