/*
 * Coroutine context element that receives throwables through reportError, which may throw
 * reflection exceptions.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.lang.reflect.InvocationTargetException;

public interface ErrorHandler extends CoroutineContext.Element {
    void reportError(Throwable th) throws IllegalAccessException, InvocationTargetException;
}
