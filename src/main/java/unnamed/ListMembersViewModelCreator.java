package unnamed;

import org.koin.core.scope.Scope;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The list members screen's view model (ViewModelCreator's kind 4, moved out of it):
 * RelationshipViewModel2 for AccountsInListFragment, from the store of the fragment its extra holds. Built with the owner, extra and kind
 * ViewModelCreator takes; a mismatch fails with ClassCastException in invoke().
 */
public final class ListMembersViewModelCreator implements Provider2 {
   public final byte type;
   public final Object owner;
   public final Object extra;

   public ListMembersViewModelCreator(Object owner, Object extra, byte type) {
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
         default: {
            Fragment fragment = (AccountsInListFragment) owner;
            ViewModelStore store = ((FragmentValueSupplier) extra).host.getViewModelStore();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(RelationshipViewModel2.class), store, null, extras, null, scope, null);
         }
      }
   }
}
