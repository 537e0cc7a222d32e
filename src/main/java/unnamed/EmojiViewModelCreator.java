package unnamed;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The emoji screens' view models (ViewModelCreator's kinds 12 and 14, moved out of it): the
 * picker's SearchViewModel2 for EmojiPickerFragment and EmojiPickerDialog. Built with the owner, extra and kind
 * ViewModelCreator takes; a mismatch fails with ClassCastException in invoke().
 */
public final class EmojiViewModelCreator implements Provider2 {
   public final byte type;
   public final Object owner;
   public final Object extra;

   public EmojiViewModelCreator(Object owner, Object extra, byte type) {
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
         // The store is that of the owner extra gives (the hosting activity's), so the pages share
         // the dialog's view model.
         case 12: {
            Fragment fragment = (EmojiPickerFragment) owner;
            ViewModelStore store = ((ViewModelStoreOwner) ((Function0) extra).invoke()).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SearchViewModel2.class), store, null, extras, null, scope, null);
         }
         // Resolves the same class as tag 12 but from a different store.
         default: {
            Fragment fragment = (EmojiPickerDialog) owner;
            ViewModelStore store = ((ViewModelStoreOwner) ((Function0) extra).invoke()).getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SearchViewModel2.class), store, null, extras, null, scope, null);
         }
      }
   }
}
