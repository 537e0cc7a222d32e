/*
 * Saved frame for a suspended PackManager.deleteEmoji call: emojiList and emoji keep its locals
 * across suspension, label marks the resume point, and result holds the value delivered on
 * resumption.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
        c = "com.fenbevex.tusky.components.admin.pleroma.PleromaEmojis",
        f = "PleromaEmojis.kt",
        l = 139,
        m = "delete",
        v = 2
)
final class PleromaEmojisDeleteContinuation extends ContinuationImpl {

    Object emojiList;

    Object emoji;

    int label;

    Object result;

    final PackManager packManager;

    public PleromaEmojisDeleteContinuation(PackManager packManager, Continuation completion) {
        super(completion);
        this.packManager = packManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label tells deleteEmoji that this frame is being resumed rather than
        // freshly passed in.
        this.label |= Integer.MIN_VALUE;
        // Re-enters deleteEmoji with this same frame so it continues from label.
        return this.packManager.deleteEmoji(null, this);
    }
}
