/*
 * Builds a new repository each time invoke is called, choosing the type by the byte kind.
 */
package unnamed;

public final class RepositoryProvider implements Provider2 {
   public final byte kind;
   public final ProviderModule module;

   public RepositoryProvider(ProviderModule module, byte kind) {
      this.kind = kind;
      this.module = module;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      ProviderModule module = this.module;
      switch (kind) {
         // Kind 0 gives a CoroutineRepository over the module's scope and dispatchers, a
         // StreamEventHandler bound to ServerInfoRepository's getLoadedCapabilities, and a freshly
         // opened input.
         case 0:
            return new CoroutineRepository(
               module.scope,
               module.dispatchers,
               new StreamEventHandler(1, (ServerInfoRepository)module.accountProvider.getValue(), ServerInfoRepository.class, "getLoadedCapabilities", "getLoadedCapabilities(Ljava/lang/String;)Lcom/fenbevex/tusky/components/instance/data/models/ServerCapabilities;", 0, (byte)9),
               ((StreamHandle)module.streamHandleProvider.getValue()).openInput()
            );
         // Any other kind gives a LocalRepository over the network client and its own newly opened
         // input.
         default:
            return new LocalRepository((NetworkClient)module.networkProvider.getValue(), ((StreamHandle)module.streamHandleProvider.getValue()).openInput());
      }
   }
}
