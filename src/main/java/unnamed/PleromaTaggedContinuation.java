/*
 * Holds the suspended state of AccountAdminService.setTag in two object slots, a boolean slot,
 * label and result. invokeSuspend stores the resumed result, sets the sign bit of label as the
 * resume flag, and calls setTag again with nulls and false, passing this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaAccounts", f = "PleromaAccounts.kt", l = {284, 284}, m = "tagged", v = 2)
final class PleromaTaggedContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    Object result;
    final AccountAdminService this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        AccountAdminService accountAdminService = this.this$0;
        int i = AccountAdminService.PAGE_SIZE;
        return accountAdminService.setTag(null, null, false, this);
    }

    public PleromaTaggedContinuation(AccountAdminService pleromaAccounts, Continuation continuation2) {
        super(continuation2);
        this.this$0 = pleromaAccounts;
    }
}
