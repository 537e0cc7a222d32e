/*
 * Holds the suspended state of ConfigLoader.fetchConfig: result receives the value it is resumed
 * with and label records the resume point. The annotation carries debug metadata naming the
 * suspended method.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugInfo(
    c = "com.fenbevex.tusky.components.admin.pleroma.PleromaConfigReads",
    f = "PleromaAdminBackend.kt",
    l = 301,
    m = "read",
    v = 2)
final class PleromaConfigReadContinuation
extends ContinuationImpl {
    int label;
    Object result;
    final ConfigLoader this$0;

    public PleromaConfigReadContinuation(ConfigLoader configReads, Continuation aFrame) {
        super(aFrame);
        this$0 = configReads;
    }

    @Override
    public final Object invokeSuspend(Object anObject) {
        result = anObject;
        // The sign bit of label marks a resumption, so fetchConfig continues from the saved point
        // with this frame.
        label |= 0x80000000;
        return this$0.fetchConfig(this);
    }
}
