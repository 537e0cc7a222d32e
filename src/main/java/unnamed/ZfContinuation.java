/*
 * Continuation for a suspending NotificationActionHandler.undoFollow call. invokeSuspend stores
 * the resumed result and sets the sign bit of label, the Kotlin flag that marks a resumption. It
 * then re-enters undoFollow with null for its four ordinary arguments and this continuation. The
 * action, callback, dispatcher and index fields are not touched here.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZfContinuation extends ContinuationImpl {
   public PendingAction firstAction;
   public PendingAction secondAction;
   public FollowUndoListener callback;
   public DispatcherContext dispatcherContext;
   public int savedIndex;
   public Object result;
   public int label;
   public final NotificationActionHandler handler;

   public ZfContinuation(NotificationActionHandler handler, ContinuationImpl completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.handler.undoFollow(null, null, null, null, this);
   }
}
