/*
 * A coroutine context element whose only state is the key passed to its constructor. EMPTY is a
 * shared NoOpImplementation.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ContentHolder
    extends AbstractCoroutineContextElement {
    public static final NoOpImplementation EMPTY = new NoOpImplementation();

    public ContentHolder(CoroutineContext.Key viewHelper) {
        super(viewHelper);
    }
}
