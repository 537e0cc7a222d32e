/*
 * Holds a mutable int counter and a state flow whose initial value is FederationState(null, 0,
 * 15).
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LazyCounter {
   public int counter;
   public final MutableStateFlow lazyValue;

   public LazyCounter() {
      FederationState initialState = new FederationState(null, 0, 15);

      this.lazyValue = StateFactory.create(initialState);
   }
}
