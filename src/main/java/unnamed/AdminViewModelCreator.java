/*
 * Resolves one of four admin view models through Koin when invoked, with the kind byte given at
 * construction picking the view model class. Each case casts the owner to a fragment for the
 * default creation extras and the Koin scope. It takes the ViewModelStore from a second object
 * reached through the extra, so the view model lives in that store rather than necessarily in the
 * owner's. Any kind other than 5, 6 or 9 falls to the InstanceStatsViewModel case.
 */
package unnamed;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The admin panes' view models (ViewModelCreator's kinds 5, 6, 9 and 19, moved out of it):
 * ModerationViewModel2, ListViewModel, DomainStateViewModel and InstanceStatsViewModel, each from the
 * store of the fragment its extra holds. Built with the owner, extra and kind
 * ViewModelCreator takes; a mismatch fails with ClassCastException in invoke().
 */
public final class AdminViewModelCreator implements Provider2 {
   /**
    * Selects the case in invoke(); any value besides 5, 6 and 9, such as 19, takes the default
    * branch.
    */
   public final byte type;
   public final Object owner;
   public final Object extra;

   public AdminViewModelCreator(Object owner, Object extra, byte type) {
      this.type = type;
      this.owner = owner;
      this.extra = extra;
   }

   @Override
   public final Object invoke() {
      byte type = this.type;
      Object extra = this.extra;
      Object owner = this.owner;
      switch (type) {
         case 5: {
            BaseFragment fragment = (ModerationFragment) owner;
            // The store comes from the fragment the ActivityFactory extra holds, not from owner;
            // resolving twice in one store hands back the instance already kept there.
            ViewModelStore store = ((ModerationFragment) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            // Key, qualifier and parameters are left null, so only the class, the store, the
            // owner's extras and its scope shape the lookup.
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ModerationViewModel2.class), store, null, extras, null, scope, null);
         }
         case 6: {
            BaseFragment fragment = (AdminInstanceFragment) owner;
            ViewModelStore store = ((AdminInstanceFragment) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ListViewModel.class), store, null, extras, null, scope, null);
         }
         case 9: {
            androidx.fragment.app.Fragment fragment = (AliasSource) owner;
            ViewModelStore store = ((AliasSource) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(DomainStateViewModel.class), store, null, extras, null, scope, null);
         }
         default: {
            BaseFragment fragment = (InstanceStatsFragment) owner;
            // Here the extra is a KoinInjector rather than an ActivityFactory, and its host must
            // implement ViewModelStoreOwner or this cast throws ClassCastException.
            ViewModelStore store = ((androidx.lifecycle.ViewModelStoreOwner) ((KoinInjector) extra).host).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(InstanceStatsViewModel.class), store, null, extras, null, scope, null);
         }
      }
   }
}
