/*
 * Suspension state for AccountAdminService.findAccountInList, tagged with DebugMetadata naming a
 * Kotlin source location for coroutine debugging tools.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaAccounts", f = "PleromaAccounts.kt", l = {303}, m = "updated", v = 2)
final class PleromaAccountsUpdatedContinuation extends ContinuationImpl {
    Object savedFirst;
    Object savedSecond;
    int label;
    Object result;
    final AccountAdminService accountAdminService;

    public PleromaAccountsUpdatedContinuation(AccountAdminService accountAdminService, Continuation continuation) {
        super(continuation);
        this.accountAdminService = accountAdminService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Resuming records the result, sets the label's top bit and re-enters findAccountInList
        // with two null arguments and this object.
        this.label |= 0x80000000;
        AccountAdminService accountAdminService = this.accountAdminService;
        int i = AccountAdminService.PAGE_SIZE;
        return accountAdminService.findAccountInList(null, null, this);
    }
}
