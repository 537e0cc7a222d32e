/*
 * Suspended state of Loader.createScheduled: label, last result, a shared ObjectRef, a session, a
 * retry handler, three untyped locals and one long.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportContinuation2 extends ContinuationImpl {
   public int label;
   public Ref.ObjectRef L$0;
   public Session L$1;
   public PostRetryHandler L$2;
   public Object L$3;
   public Object L$4;
   public Object L$5;
   public long J$0;
   public Object result;
   public final Loader owner;

   public ImportContinuation2(Loader owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks a resumed frame for createScheduled.
      this.label |= Integer.MIN_VALUE;
      Loader owner = this.owner;
      return owner.createScheduled(null, null, null, this);
   }
}
