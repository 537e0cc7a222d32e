/*
 * Resolves one of the dialog's two view models through Koin when invoked. The store and creation
 * extras come from the activity, so the dialog gets the same instance as anything else using that
 * activity's store.
 */
package unnamed;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The group edit dialog's view models (ViewModelCreator's kinds 16 and 17, moved out of it):
 * GroupViewModel and ModerationViewModel from the hosting activity's store. Built with the owner, extra and kind
 * ViewModelCreator takes; a mismatch fails with ClassCastException in invoke().
 */
public final class GroupViewModelCreator implements Provider2 {
   /**
    * 16 selects GroupViewModel; every other value selects ModerationViewModel.
    */
   public final byte type;
   public final Object owner;
   public final Object extra;

   public GroupViewModelCreator(Object owner, Object extra, byte type) {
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
         case 16: {
            GroupEditDialogFragment fragment = (GroupEditDialogFragment) owner;
            // The activity comes from the fragment in extra's source; requireActivity throws
            // IllegalStateException when that fragment is not attached.
            FragmentActivity activity = ((FragmentHostProvider) extra).source.requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            // The Koin scope is the dialog fragment's own, while the store and extras are the
            // activity's.
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(GroupViewModel.class), store, null, extras, null, scope, null);
         }
         default: {
            GroupEditDialogFragment fragment = (GroupEditDialogFragment) owner;
            FragmentActivity activity = ((FragmentHostProvider) extra).source.requireActivity();
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(fragment);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ModerationViewModel.class), store, null, extras, null, scope, null);
         }
      }
   }
}
