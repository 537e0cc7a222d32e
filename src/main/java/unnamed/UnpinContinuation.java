/*
 * Holds the suspended state of MisskeyClient.unpin. The L$ fields keep its locals, label marks the
 * resume point, and result holds the value delivered on resumption.
 */
package unnamed;

@DebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = {571, 572}, m = "unpin", v = 2)
final class UnpinContinuation extends vh1 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    Object L$6;
    Object L$7;
    Object L$8;
    Object L$9;
    int label;
    Object result;
    final MisskeyClient this$0;

    public UnpinContinuation(MisskeyClient misskeyClient, vh1 continuation) {
        super(continuation);
        this.this$0 = misskeyClient;
    }

    @Override
    public final Object u(Object obj) {
        // Stores the resumed value and sets label's sign bit, following the Kotlin coroutine
        // convention that marks a resumed call. It then re-enters unpin with this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.unpin(null, this);
    }
}
