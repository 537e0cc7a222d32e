/*
 * Lazily fetches one service from Koin's root scope on behalf of a TranslatorHolder, which acts as
 * the KoinComponent that gives access to the container. The service type is picked by the kind
 * byte fixed at construction, as listed below. No result is stored here, so every invoke performs
 * a fresh lookup.
 */
package unnamed;

import org.koin.core.component.KoinComponent;
import android.content.SharedPreferences;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class KoinServiceProvider4 implements Provider2 {
   public final byte kind;
   /**
    * Assigned to a KoinComponent in invoke, so the holder's getKoin decides which container is
    * searched.
    */
   public final TranslatorHolder owner;

   public KoinServiceProvider4(TranslatorHolder owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      KoinComponent component = this.owner;
      // kind 0 is PreferenceStore, 1 MainHandler, 2 AccountManager, 3 ServerInfoRepository, 4
      // ApiService, 5 Api, 6 TranslationManager, 7 EventHub, 8 ResourceResolver and 9
      // FragmentMessenger. Any other value gives SharedPreferences. No qualifier or parameters are
      // passed.
      switch (kind) {
         case 0:
            // Only the root scope is searched, so definitions declared in narrower scopes are not
            // found; Koin throws when no definition matches the requested class.
            return ((Scope)component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
         case 1:
            return ((Scope)component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(MainHandler.class), null, null);
         case 2:
            return ((Scope)component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
         case 3:
            return ((Scope)component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
         case 4:
            return ((Scope)component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
         case 5:
            return ((Scope)component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Api.class), null, null);
         case 6:
            return ((Scope)component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(TranslationManager.class), null, null);
         case 7:
            return
                    ((Scope)component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
         case 8:
            return ((Scope)component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ResourceResolver.class), null, null);
         case 9:
            return ((Scope)component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(FragmentMessenger.class), null, null);
         // Any kind outside 0 to 9, negative bytes included, resolves SharedPreferences.
         default:
            return ((Scope)component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
      }
   }
}
