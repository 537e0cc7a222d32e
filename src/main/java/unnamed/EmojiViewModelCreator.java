package unnamed;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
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
         // The store here comes from getConfig() on the owner found through extra, not from
         // getViewModelStore().
         case 12: {
            BaseFragment fragment = (EmojiPickerFragment) owner;
            ViewModelStore store = ((ConfigHolder2) ((OwnerProvider) extra).getOwner()).getConfig();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SearchViewModel2.class), store, null, extras, null, scope, null);
         }
         // Resolves the same class as tag 12 but from a different store.
         default: {
            BaseFragment fragment = (EmojiPickerDialog) owner;
            ViewModelStore store = ((EmojiPickerHost) extra).host.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SearchViewModel2.class), store, null, extras, null, scope, null);
         }
      }
   }
}
