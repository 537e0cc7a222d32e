package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import timber.log.Timber;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

/**
 * The splash screen's completion block (moved out of FlowCompletionHandler, whose mode 0 is a copy
 * of Room's observer count): once the flow completes it publishes whether a user is signed in.
 */
public final class SplashStateCompletion extends ArityFunctionBase implements Function3<Object, Object, Object, Object> {

   public final SplashViewModel target;

   @Override
   public final Object invoke(Object collector, Object cause, Object continuation) {
      UnitObject unit = UnitObject.instance;
      Continuation source = (Continuation)continuation;
      new SplashStateCompletion(source, this.target).invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         Timber.Forest.getClass();
         SplashViewModel viewModel = (SplashViewModel)this.target;
         MutableStateFlow state = viewModel.getState();
         Object current;
         // Publish whether a user is signed in once the flow completes.
         do {
            // If another writer changed the state between the read and the set, the loop reads
            // again and retries.
            current = state.getValue();
         } while (!state.compareAndSet(current, viewModel.getAccounts().activeAccount != null ? UserState.USER : UserState.NO_USER));

         return UnitObject.instance;
   }

   public SplashStateCompletion(Continuation continuation, SplashViewModel target) {
      super(3, continuation);
      this.target = target;
   }
}
