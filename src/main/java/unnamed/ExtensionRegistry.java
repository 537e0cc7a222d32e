/*
 * Builds one Koin Module when the class is initialized, by running a kind-2 RegistryBuilder over
 * an empty module, and publishes it as REGISTRY.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class ExtensionRegistry {
   public static final Module REGISTRY;

   static {
      RegistryBuilder configurer = new RegistryBuilder((byte)2);
      Module config = new Module();
      configurer.invoke(config);
      REGISTRY = config;
   }
}
