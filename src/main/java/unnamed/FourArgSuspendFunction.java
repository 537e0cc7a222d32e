/*
 * Lets an implementer write one typed method, invokeWithArgs, and still be called through the
 * generic five-argument invoke. That invoke passes the first four arguments on unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function5;

/** Kotlin's suspend function of four arguments (a Function5, the continuation last). */
public interface FourArgSuspendFunction extends Function5<Object, Object, Object, Object, Object, Object> {
   Object invokeWithArgs(Object first, Object second, Object third, Object fourth, Continuation continuation);

   @Override
   default Object invoke(Object first, Object second, Object third, Object fourth, Object continuation) {
      // A fifth argument that is not a Continuation fails the cast with ClassCastException.
      return invokeWithArgs(first, second, third, fourth, (Continuation) continuation);
   }
}
