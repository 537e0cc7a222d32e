package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import org.koin.core.scope.Scope;

/**
 * kind 0 inflates the activity's view binding. Any other kind resolves TabbedSearchViewModel.
 */
public final class ActivityLazyProvider implements Provider2 {
   public final byte kind;
   public final AdminAccessBlocksActivity activity;

   public ActivityLazyProvider(AdminAccessBlocksActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      AdminAccessBlocksActivity activity = this.activity;
      switch (kind) {
         case 0:
         {
            LayoutInflater inflater = activity.getLayoutInflater();
            return ActivityAdminAccessBlocksBinding.inflate(inflater);
         }

         default:
         {
            // The view model is resolved against the activity's ViewModelStore, creation extras
            // and Koin scope.
            ViewModelStore store = activity.t();
            CreationExtras extras = activity.k();
            Scope scope = ThemeUtils.getKoinScope(activity);
            return
                    AdapterConfig.resolveViewModel(ClassReference.getOrCreateKotlinClass(TabbedSearchViewModel.class), store, extras, null, scope, null);
         }
      }
   }
}
