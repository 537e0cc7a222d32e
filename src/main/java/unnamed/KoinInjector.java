package unnamed;

import kotlin.jvm.internal.Reflection;

public final class KoinInjector implements Supplier {
   public final byte kind;
   public final KoinHost host;

   public KoinInjector(KoinHost host, byte kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      KoinHost host = this.host;
      // Kind 0 resolves SettingsSource from the host's Koin scope. Any other kind returns the host
      // itself.
      switch(kind) {
         case 0:
            return FlowUtils.getKoinScope(host).get(Reflection.getOrCreateKotlinClass(SettingsSource.class), null, null);
         default:
            return host;
      }
   }
}
