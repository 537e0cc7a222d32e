/*
 * Holds the state of a suspended TimedCache.get call. Besides label and result, it has a long
 * field, a boolean field and an object field.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaInstance", f = "PleromaAdminBackend.kt", l = {314, 265}, m = "get", v = 2)
final class PleromaInstanceGetState extends vh1 {
    long J$0;
    boolean Z$0;
    Object L$0;
    int label;
    Object result;
    final TimedCache this$0;

    public PleromaInstanceGetState(TimedCache pleromaInstance, vh1 continuation) {
        super(continuation);
        this.this$0 = pleromaInstance;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters get with false and this object as the continuation, after setting the sign bit
        // of label.
        return this.this$0.get(false, this);
    }
}
