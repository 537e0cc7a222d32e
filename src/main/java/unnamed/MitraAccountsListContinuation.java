/*
 * Holds the suspended state of a call on AdminAccountSource2: three saved objects, a label and the
 * last result. Resuming sets the top bit of label and calls postComment again with this object as
 * the continuation.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.mitra.MitraAccounts", f = "MitraAdminBackend.kt", l = 228, m = "list", v = 2)
final class MitraAccountsListContinuation extends vh1 {
    Object L$0;
    Object L$1;
    Object L$2;
    final AdminAccountSource2 this$0;
    int label;
    Object result;

    public MitraAccountsListContinuation(AdminAccountSource2 source2, vh1 $completion) {
        super($completion);
        this.this$0 = source2;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this$0.postComment(null, null, this);
    }
}
