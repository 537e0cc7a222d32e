package unnamed;

public abstract class ExtensionRegistry {
   public static final ComponentMap REGISTRY;

   static {
      // Built once during class initialisation. The map is filled before it is assigned.
      KoinModuleLambda configurer = new KoinModuleLambda((byte)2);
      ComponentMap config = new ComponentMap();
      configurer.configure(config);
      REGISTRY = config;
   }
}
