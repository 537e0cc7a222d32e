/*
 * Looks up a dependency in the Koin scope of a ComponentCallbacks owner each time invoke runs,
 * with the type byte choosing the class.
 */
package unnamed;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;

public final class DependencyProvider2 implements Provider2 {
   public final byte type;
   public final ComponentCallbacks owner;

   public DependencyProvider2(ComponentCallbacks owner, byte type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // Any type other than 0 or 1 resolves EventHub.
      switch (this.type) {
         case 0:
            return ThemeUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(RepositoryFactory.class), null, null);
         case 1:
            return ThemeUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
         default:
            return ThemeUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
      }
   }
}
