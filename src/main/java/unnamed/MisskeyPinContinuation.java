/*
 * The saved state for a suspended call to MisskeyClient.pin. When the call resumes through u, the
 * result is stored, the sign bit of label is set, and pin is re-entered with this same object. The
 * L fields keep values across suspension.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient", f = "MisskeyClient.kt", l = {571, 572}, m = "pin", v = 2)
final class MisskeyPinContinuation extends vh1 {
    final MisskeyClient this$0;
    int label;
    Object result;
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

    public MisskeyPinContinuation(MisskeyClient misskeyClient, vh1 continuation) {
        super(continuation);
        this.this$0 = misskeyClient;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Setting Integer.MIN_VALUE in label marks the object as resumed, so pin reuses it instead
        // of building a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pin(null, this);
    }
}
