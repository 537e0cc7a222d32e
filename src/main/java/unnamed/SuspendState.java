/*
 * Keeps the state of one suspended AdminAccountViewModel.fetchAccountState call, with a slot for a
 * ReadyState, and re-enters that call on resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendState extends ContinuationImpl {
   public ReadyState account;
   public int label;
   public Object result;
   public Function2 continuation;
   public final AdminAccountViewModel owner;

   public SuspendState(AdminAccountViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label flags a resume, so fetchAccountState continues from its saved state
      // instead of starting anew.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchAccountState(null, this);
   }
}
