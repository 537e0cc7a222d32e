package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import timber.log.Timber;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

/**
 * Mode 0 requires a RoomFlowHelper target. Any other mode requires a SplashViewModel, or the casts
 * fail.
 */
public final class FlowCompletionHandler extends ArityFunctionBase implements Function3 {

   public final byte mode;
   public final Object target;

   @Override
   public final Object invoke(Object collector, Object cause, Object continuation) {
      UnitObject unit = UnitObject.instance;
      Continuation source = (Continuation)continuation;
      switch(this.mode) {
      case 0:
         new FlowCompletionHandler((byte)0, source, (RoomFlowHelper)this.target).invokeSuspend(unit);
         return unit;
      default:
         new FlowCompletionHandler((byte)1, source, (SplashViewModel)this.target).invokeSuspend(unit);
         return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.mode) {
      case 0:
         // A failed result is rethrown before any state changes.
         ResultKt.throwOnFailure(result);
         ((RoomFlowHelper)this.target).observerCount.decrementAndGet();
         return UnitObject.instance;
      default:
         ResultKt.throwOnFailure(result);
         Timber.Forest.getClass();
         SplashViewModel viewModel = (SplashViewModel)this.target;
         MutableStateFlow state = viewModel.state;
         Object current;
         // Publish whether a user is signed in once the flow completes.
         do {
            // If another writer changed the state between the read and the set, the loop reads
            // again and retries.
            current = state.getValue();
         } while (!state.compareAndSet(current, viewModel.accounts.current != null ? UserState.USER : UserState.NO_USER));

         return UnitObject.instance;
      }
   }

   public FlowCompletionHandler(byte mode, Continuation continuation, Object target) {
      super(3, continuation);
      this.mode = mode;
      this.target = target;
   }
}
