/*
 * Continuation record for the suspending loadSettings call on a settings object. It holds three
 * object slots for saved locals, the label and the last result, and re-enters loadSettings with
 * itself when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminSettings", f = "MisskeyAdminServer.kt", l = 461, m = "load", v = 2)
final class AdminSettingsLoadContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;

    final MisskeyInstanceSettings this$0;

    public AdminSettingsLoadContinuation(MisskeyInstanceSettings misskeyInstanceSettings, Continuation continuation) {
        super(continuation);
        this.this$0 = misskeyInstanceSettings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as a resumption; the low bits keep the suspension point.
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.loadSettings(this);
    }
}
