/*
 * Coroutine continuation for MisskeyInstanceAdmin.fetchAll. It stores the resumed result, the
 * state label and the saved locals (I$0, L$0 to L$4) between suspensions.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminFederation", f = "MisskeyAdminFederation.kt", l = {514}, m = "allInstances", v = 2)
final class MisskeyAllInstancesContinuation extends vh1 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final MisskeyInstanceAdmin this$0;

    public MisskeyAllInstancesContinuation(MisskeyInstanceAdmin admin, vh1 continuation) {
        super(continuation);
        this.this$0 = admin;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so fetchAll continues from the
        // saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        MisskeyInstanceAdmin admin = this.this$0;
        String blocked = MisskeyInstanceAdmin.BLOCKED;
        return admin.fetchAll(null, this);
    }
}
