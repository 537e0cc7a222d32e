/*
 * Suspension state for an image upload coroutine on PackManager: L$0 to L$4 keep saved locals,
 * label the resume point and result the resumed value. invokeSuspend records the result, sets the
 * sign bit of label to mark a resume, and calls uploadImage again with null arguments and this
 * object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@CoroutineDebugInfo(
        c = "com.fenbevex.tusky.components.admin.pleroma.PleromaEmojis",
        f = "PleromaEmojis.kt",
        l = {210},
        m = "upload",
        v = 2)
final class UploadContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final PackManager this$0;
    
    public UploadContinuation(PackManager packManager, Continuation completion) {
        super(completion);
        this$0 = packManager;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        PackManager packManager = this$0;
        int pageSize = PackManager.PAGE_SIZE;
        return packManager.uploadImage(null, null, null, this);
    }
}
