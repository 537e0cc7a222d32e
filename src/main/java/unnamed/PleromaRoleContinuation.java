/*
 * Suspension state for AccountAdminService.updateRole: L$0 to L$2 and Z$0 hold locals across its
 * suspension points, label tracks where to continue and result holds the resumed value.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaAccounts", f = "PleromaAccounts.kt", l = {294, 296, 298}, m = "role", v = 2)
final class PleromaRoleContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;
    int label;
    Object result;
    final AccountAdminService this$0;

    public PleromaRoleContinuation(AccountAdminService instance, Continuation continuation) {
        super(continuation);
        this.this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label flags a resume, and updateRole is called again with this
        // object, so it carries on from the saved label.
        this.label |= 0x80000000;
        AccountAdminService accountAdminService = this.this$0;
        int i = AccountAdminService.PAGE_SIZE;
        return accountAdminService.updateRole(null, null, false, this);
    }
}
