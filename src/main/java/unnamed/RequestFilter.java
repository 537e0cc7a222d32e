package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Tests a pool and builds the steps to run against one.
 */
public abstract class RequestFilter {
    public abstract boolean accepts(ObjectPool pool);

    public abstract Continuation[] createSteps(ObjectPool pool);
}
