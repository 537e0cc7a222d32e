/*
 * State object for a suspended AdminAccountRepository.deleteAccount call; its fields keep the
 * account, id, result and state label across suspension points.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminAccounts", f = "MisskeyAdminAccounts.kt", l = {356, 359}, m = "delete", v = 2)
final class DeleteContinuation extends ContinuationImpl {
  Object account;
  Object id;
  int label;
  Object result;
  final AdminAccountRepository owner;

  public DeleteContinuation(AdminAccountRepository misskeyAdminAccounts, Continuation continuation) {
    super(continuation);
    this.owner = misskeyAdminAccounts;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit marks this object as resumed, then deleteAccount is re-entered with it
    // and continues from the stored label.
    this.label |= Integer.MIN_VALUE;
    AdminAccountRepository.Companion companion = AdminAccountRepository.Companion;
    return this.owner.deleteAccount(null, this);
  }
}
