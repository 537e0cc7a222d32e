/*
 * Resume point for a suspended loadTagPolicy call on AccountAdminService: it stores the resumed
 * value, marks the label and calls loadTagPolicy again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaAccounts", f = "PleromaAccounts.kt", l = 321, m = "learnTagPolicy", v = 2)
final class LearnTagPolicyContinuation extends ContinuationImpl {
    int label;
    final AccountAdminService this$0;
    Object result;
    /**
     * savedObject and savedFlag keep values across a suspension point so they are still there when
     * the method resumes.
     */
    Object savedObject;
    boolean savedFlag;

    public LearnTagPolicyContinuation(AccountAdminService pleromaAccounts, Continuation continuation) {
        super(continuation);
        this.this$0 = pleromaAccounts;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, which the re-entered method reads from
        // label.
        this.label |= Integer.MIN_VALUE;
        AccountAdminService accounts = this.this$0;
        int pageSize = AccountAdminService.PAGE_SIZE;
        return accounts.loadTagPolicy(false, this);
    }
}
