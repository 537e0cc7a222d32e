/*
 * Coroutine context element with no state of its own, identified only by the key given.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ContextWrapperElement extends AbstractCoroutineContextElement {
   public ContextWrapperElement(CoroutineContext.Key definition) {
      super(definition);
   }
}
