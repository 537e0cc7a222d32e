/*
 * Holds the saved state of a suspended AdminAccountRepository call. The label records the resume
 * point and the saved fields keep locals across the suspension. On resume, u stores the result and
 * re-enters loadAll with this same object.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminAccounts", f = "MisskeyAdminAccounts.kt", l = {450}, m = "countPending", v = 2)
final class CountPendingContinuation extends vh1 {
    final AdminAccountRepository accounts;
    int label;
    Object result;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    Object savedObject4;
    int savedInt0;
    int savedInt1;
    int savedInt2;

    public CountPendingContinuation(AdminAccountRepository misskeyAdminAccounts, vh1 continuation2) {
        super(continuation2);
        this.accounts = misskeyAdminAccounts;
    }

    // Resumes countPending; the high bit of the label marks a resumed call.
    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the low bits, so the resume point survives: label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        AdminAccountRepository misskeyAdminAccounts = this.accounts;
        return misskeyAdminAccounts.loadAll(this);
    }
}
