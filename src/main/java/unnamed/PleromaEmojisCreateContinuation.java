/*
 * Holds the suspended state of PackManager.addEmoji between resumptions: label and four saved
 * slots record where the call stopped and what it kept. invokeSuspend stores the resumed value,
 * sets label's sign bit and calls addEmoji again with null and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(
        c = "com.fenbevex.tusky.components.admin.pleroma.PleromaEmojis",
        f = "PleromaEmojis.kt",
        l = {95, 95, 96, 97},
        m = "create",
        v = 2
)
final class PleromaEmojisCreateContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object savedState0;
    Object savedState1;
    Object savedState2;
    Object savedState3;

    final PackManager owner;

    public PleromaEmojisCreateContinuation(PackManager packManager, Continuation continuation) {
        super(continuation);
        owner = packManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.addEmoji(null, this);
    }
}
