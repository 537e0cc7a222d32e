/*
 * Continuation state for AccountAdminService.searchStaff, holding two saved locals, the label and
 * the last result; each resumption calls searchStaff again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaAccounts", f = "PleromaAccounts.kt", l = {117, 117}, m = "staff", v = 2)
final class PleromaStaffContinuation extends ContinuationImpl {
  Object L$0;
  Object L$1;
  int label;
  Object result;
  final AccountAdminService this$0;

  public PleromaStaffContinuation(
      AccountAdminService service, Continuation continuation) {
    super(continuation);
    this.this$0 = service;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells searchStaff that it is resuming from label with the stored result rather
    // than starting over.
    this.label = this.label | Integer.MIN_VALUE;
    AccountAdminService service = this.this$0;
    int pageSize = AccountAdminService.PAGE_SIZE;
    return service.searchStaff(null, this);
  }
}
