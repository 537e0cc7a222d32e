package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Two-argument callable: a value plus the continuation passed with it. A flow's collector: each
 * value emitted is handed to invoke.
 */
public interface SuspendFunction2 extends FlowCollector {
   Object invoke(Object value, Continuation continuation);

   @Override
   default Object emit(Object value, Continuation continuation) {
      return invoke(value, continuation);
   }
}
