/*
 * Keeps the suspended state of PackManager.getUploadLimit between its steps and holds the result
 * it resumes with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
        c = "com.fenbevex.tusky.components.admin.pleroma.PleromaEmojis",
        f = "PleromaEmojis.kt",
        l = {70},
        m = "maxImageSize",
        v = 2
)
final class MaxImageSizeContinuation extends ContinuationImpl {

    final PackManager owner;
    int label;
    Object result;

    public MaxImageSizeContinuation(PackManager emojis, Continuation continuation) {
        super(continuation);
        this.owner = emojis;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The sign bit set on label marks this as a resumption when getUploadLimit is called again
        // with this continuation.
        return this.owner.getUploadLimit(this);
    }
}
