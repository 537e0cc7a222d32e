/*
 * A continuation for AccountRepository.updateCredentialsSafely that stores the resumed result,
 * sets the top bit of state, and calls that method again with itself and null arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation6 extends vh1 {
   public final AccountRepository owner;
   public Object result;
   public int state;

   public SuspendContinuation6(AccountRepository owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object u(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.updateCredentialsSafely(null, null, null, null, null, null, this);
   }
}
