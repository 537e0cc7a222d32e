/*
 * Holds the spilled value, step label and latest result of PackManager.ensurePackExists while that
 * call is suspended, and re-enters it on resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaEmojis", f = "PleromaEmojis.kt", l = 193, m = "createPack", v = 2)
final class PackCreationContinuation extends ContinuationImpl {
    Object spilled;
    int label;
    Object result;
    final PackManager packManager;

    public PackCreationContinuation(PackManager packManager, Continuation completion) {
        super(completion);
        this.packManager = packManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the sign bit of label tells ensurePackExists it is being re-entered with this
        // saved state, and passing this object links the resumed call back here.
        this.label |= Integer.MIN_VALUE;
        int i = PackManager.PAGE_SIZE;
        PackManager packManager = this.packManager;
        return packManager.ensurePackExists(null, this);
    }
}
