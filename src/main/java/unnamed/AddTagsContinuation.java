/*
 * Continuation state for AccountAdminService.tagAccounts. On resume it stores the result, sets the
 * top bit of label and calls tagAccounts again with itself, so tagAccounts can read label and the
 * saved L$ slots and carry on past its suspension point.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaAccounts", f = "PleromaAccounts.kt", l = {274, 275}, m = "addTags", v = 2)
final class AddTagsContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AccountAdminService this$0;

    public AddTagsContinuation(AccountAdminService accountAdminService, Continuation continuation) {
        super(continuation);
        this.this$0 = accountAdminService;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.tagAccounts(null, null, this);
    }
}
