/*
 * Lazily supplies one of two objects for an AdminAccessBlocksActivity, the choice fixed by the
 * kind byte given at construction. Nothing is cached here, so each invoke call builds or resolves
 * its object anew, and keeping the result is left to the caller.
 */
package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * kind 0 inflates the activity's view binding. Any other kind resolves AccessBlocksViewModel.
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
            return AdminAccessBlocksBinding.inflate(inflater);
         }

         default:
         {
            // The view model is keyed to the activity's own ViewModelStore and default creation
            // extras, so it lives as long as that store; the null arguments pass no key, qualifier
            // or parameters to Koin.
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = ThemeUtils.getKoinScope(activity);
            return
                    GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AccessBlocksViewModel.class), store, null, extras, null, scope, null);
         }
      }
   }
}
