/*
 * Abstract coroutine dispatcher base exposing a zero default-flags constant.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class BaseConstants extends CoroutineDispatcher {

    public static final int DEFAULT_FLAGS = 0;
}
