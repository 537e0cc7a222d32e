package unnamed;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The account settings panes' view models (ViewModelCreator's kinds 2 and 25, moved out of it):
 * AccountSettingsViewModel for AccountSettingsFragment and PagedStateViewModel for AccountSettingsFragment2,
 * each from the store of the fragment its extra holds. Built with the owner, extra and kind
 * ViewModelCreator takes; a mismatch fails with ClassCastException in invoke().
 */
public final class SettingsViewModelCreator implements Provider2 {
   public final byte type;
   public final Object owner;
   public final Object extra;

   public SettingsViewModelCreator(Object owner, Object extra, byte type) {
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
         case 2: {
            Fragment fragment = (AccountSettingsFragment) owner;
            ViewModelStore store = ((AccountSettingsHost) extra).host.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AccountSettingsViewModel.class), store, null, extras, null, scope, null);
         }
         default: {
            Fragment fragment = (AccountSettingsFragment2) owner;
            ViewModelStore store = ((AccountSettingsFragment2) ((ActivityFactory) extra).activity).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PagedStateViewModel.class), store, null, extras, null, scope, null);
         }
      }
   }
}
