/*
 * Keeps the state label and the resumed result for the suspending listPackNames call on
 * PackManager. Each resume stores the result, flags the label and calls that method again with
 * this object, so it continues from the saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaEmojis", f = "PleromaEmojis.kt", l = 89, m = "categories", v = 2)
final class CategoriesContinuation3 extends ContinuationImpl {
    int label;
    Object result;
    final PackManager outer;

    public CategoriesContinuation3(PackManager packManager, Continuation continuation) {
        super(continuation);
        this.outer = packManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this.outer.listPackNames(this);
    }
}
