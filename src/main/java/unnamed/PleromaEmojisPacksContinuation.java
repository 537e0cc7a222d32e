/*
 * Holds the suspended state of PackManager.loadAllPacks between resumptions: I$0 and L$0 keep
 * saved locals, result receives the resumed value and label records where to continue. The
 * annotation carries debug metadata for the suspended method.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugInfo(
    c = "com.fenbevex.tusky.components.admin.pleroma.PleromaEmojis",
    f = "PleromaEmojis.kt",
    l = 177,
    m = "readPacks",
    v = 2)
final class PleromaEmojisPacksContinuation
extends ContinuationImpl {
    int I$0;
    Object L$0;
    int label;
    Object result;
    final PackManager this$0;

    public PleromaEmojisPacksContinuation(PackManager emojis, Continuation aFrame) {
        super(aFrame);
        this$0 = emojis;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // The sign bit tells loadAllPacks that this frame is being resumed rather than newly
        // created.
        label |= 0x80000000;
        PackManager emojis = this$0;
        int pageSize = PackManager.PAGE_SIZE;
        return emojis.loadAllPacks(this);
    }
}
