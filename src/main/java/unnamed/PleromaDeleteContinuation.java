/*
 * Keeps the suspended state of AdminStatusRepositoryImpl.delete between resumptions: the three L$
 * fields hold its locals, label the resume point and result the value it resumes with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaPosts", f = "PleromaAccounts.kt", l = {426, 432}, m = "delete", v = 2)
final class PleromaDeleteContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final AdminStatusRepositoryImpl this$0;

    public PleromaDeleteContinuation(AdminStatusRepositoryImpl adminStatusRepositoryImpl, Continuation continuation2) {
        super(continuation2);
        this.this$0 = adminStatusRepositoryImpl;
    }

    @Override
	public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells delete this is a resumption carrying this object, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.delete(null, this);
    }
}
