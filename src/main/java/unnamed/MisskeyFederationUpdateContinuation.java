/*
 * Resumption object for a suspending update call. u stores the value it is resumed with in result
 * and sets the top bit of label. It then calls owner.changeInstanceHost with two null arguments
 * and itself, returning that result. The arg fields are not touched here.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminFederation", f = "MisskeyAdminFederation.kt", l = {
        252
}, m = "update", v = 2)
final class MisskeyFederationUpdateContinuation extends vh1 {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    int label;
    final MisskeyInstanceAdmin owner;
    Object result;

    public MisskeyFederationUpdateContinuation(MisskeyInstanceAdmin admin, vh1 continuation) {
        super(continuation);
        owner = admin;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.changeInstanceHost(null, null, this);
    }
}
