/*
 * Resumption object for a suspending call on MisskeyNoteSensitivityHandler. u saves the value it
 * receives in result and sets the top bit of label. It then calls owner.markSensitive with null,
 * false and itself, returning that result. The arg fields and flag are not touched here.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminPosts", f = "MisskeyAdminAccounts.kt", l = {
        450,
        441
}, m = "setSensitive", v = 2)
final class SetSensitiveContinuation extends vh1 {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    Object arg4;
    boolean flag;
    int label;
    final MisskeyNoteSensitivityHandler owner;
    Object result;

    public SetSensitiveContinuation(MisskeyNoteSensitivityHandler handler, vh1 continuation) {
        super(continuation);
        owner = handler;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.markSensitive(null, false, this);
    }
}
