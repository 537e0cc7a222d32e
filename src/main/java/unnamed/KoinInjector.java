package unnamed;

import android.content.ComponentCallbacks;
import kotlin.jvm.internal.Reflection;

public final class KoinInjector implements Supplier {
   public final byte kind;
   public final ComponentCallbacks host;

   public KoinInjector(ComponentCallbacks host, byte kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      ComponentCallbacks host = this.host;
      // Kind 0 resolves the NetworkMonitor from the host's Koin scope. Any other kind returns the host
      // itself.
      switch(kind) {
         case 0:
            return ThemeUtils.getKoinScope(host).get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
         default:
            return host;
      }
   }
}
