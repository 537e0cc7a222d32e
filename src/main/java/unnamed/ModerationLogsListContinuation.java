package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminModerationLog", f = "MisskeyAdminContent.kt", l = 654, m = "list", v = 2)
final class ModerationLogsListContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final MisskeyModerationLogs this$0;

    public ModerationLogsListContinuation(MisskeyModerationLogs owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells loadLogs() this is a resumption, so it continues from label
        // instead of starting over.
        label |= 0x80000000;
        return this$0.loadLogs(null, null, this);
    }
}
