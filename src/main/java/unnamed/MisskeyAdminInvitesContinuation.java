/*
 * Keeps a suspended InviteCalls.create call between resumptions. L$0 to L$3 hold its saved locals,
 * label records where to resume, and result holds the value delivered on resume. u stores that
 * value, marks the label, and calls create again with this object.
 */
package unnamed;

@SuspendDebugMetadata(
        c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminInvites",
        f = "MisskeyAdminContent.kt",
        l = { 654 },
        m = "create",
        v = 2)
final class MisskeyAdminInvitesContinuation
        extends vh1 {
    Object L$0;

    Object L$1;

    Object L$2;

    Object L$3;

    int label;

    Object result;

    final InviteCalls this$0;

    public MisskeyAdminInvitesContinuation(
            InviteCalls inviteCalls,
            vh1 continuation) {
        super(continuation);
        this.this$0 = inviteCalls;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Setting the top bit of label tells create that this call is a resumption rather than a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.create(null, this);
    }
}
