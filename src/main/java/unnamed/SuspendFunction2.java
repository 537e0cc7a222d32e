package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Two-argument callable: a value plus the continuation passed with it.
 */
public interface SuspendFunction2 {
   Object invoke(Object value, Continuation continuation);
}
