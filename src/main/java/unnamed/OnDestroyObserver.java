/*
 * Lifecycle observer that, when its owner is destroyed, unregisters the host's listener from the
 * EventRegistry singleton, reading the listener at that moment.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class OnDestroyObserver implements DefaultLifecycleObserver {
   public final RegistrationOwner host;

   public OnDestroyObserver(RegistrationOwner $tmp0) {
      this.host = $tmp0;
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      EventRegistry.getInstance().unregister(this.host.listener);
   }
}
