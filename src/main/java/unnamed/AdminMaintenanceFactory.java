package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.server.maintenance.AdminMaintenanceActivity;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The maintenance screen's lazy values (no file held it): kind 0 inflates its binding with the
 * activity's inflater, any other kind obtains InputValidator through the activity's
 * ViewModelStore, its default creation extras and its Koin scope.
 */
public final class AdminMaintenanceFactory implements Supplier {
   public final byte kind;
   public final AdminMaintenanceActivity activity;

   public AdminMaintenanceFactory(AdminMaintenanceActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object get() {
      AdminMaintenanceActivity activity = this.activity;
      if (this.kind == 0) {
         return AdminMaintenanceBinding.inflate(activity.getLayoutInflater());
      }
      ViewModelStore store = activity.getViewModelStore();
      CreationExtras extras = activity.getDefaultViewModelCreationExtras();
      Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
      return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(InputValidator.class), store, null, extras, null, scope, null);
   }
}
