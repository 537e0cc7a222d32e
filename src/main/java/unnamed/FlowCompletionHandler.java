/*
 * invoke builds a fresh handler in mode 0 from the continuation and the target cast to
 * RoomFlowHelper, then runs its invokeSuspend at once. That call rethrows a failed result and
 * otherwise decrements the helper's observer count.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

/**
 * Mode 0 requires a RoomFlowHelper target. The splash screen's kind is SplashStateCompletion.
 */
public final class FlowCompletionHandler extends ArityFunctionBase implements Function3 {

   public final byte mode;
   public final Object target;

   @Override
   public final Object invoke(Object collector, Object cause, Object continuation) {
      UnitObject unit = UnitObject.instance;
      Continuation source = (Continuation)continuation;
      // The collector and cause arguments are ignored; only the continuation is carried into the
      // new handler.
      new FlowCompletionHandler((byte)0, source, (RoomFlowHelper)this.target).invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
         // A failed result is rethrown before the decrement, so the count then stays unchanged.
         ResultKt.throwOnFailure(result);
         ((RoomFlowHelper)this.target).observerCount.decrementAndGet();
         return UnitObject.instance;
   }

   public FlowCompletionHandler(byte mode, Continuation continuation, Object target) {
      super(3, continuation);
      this.mode = mode;
      this.target = target;
   }
}
