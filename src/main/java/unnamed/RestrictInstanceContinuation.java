/*
 * Continuation for MisskeyInstanceAdmin.applyRestriction; L$0 and L$1 keep two locals across the
 * suspension. invokeSuspend stores the result, sets state's sign bit and calls applyRestriction
 * again with a null first argument and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminFederation", f = "MisskeyAdminFederation.kt", l = {242}, m = "restrict", v = 2)
final class RestrictInstanceContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int state;
   Object result;
   final MisskeyInstanceAdmin admin;

   RestrictInstanceContinuation(MisskeyInstanceAdmin admin, Continuation completion) {
      super(completion);
      this.admin = admin;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.admin.applyRestriction(null, this);
   }
}
