package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The relays screen's lazy values (no file held it): kind 0 inflates its binding with the
 * activity's inflater, any other kind obtains RelaysViewModel through the activity's
 * ViewModelStore, its default creation extras and its Koin scope.
 */
public final class AdminRelaysProvider implements Supplier {
   public final byte kind;
   public final AdminRelaysActivity activity;

   public AdminRelaysProvider(AdminRelaysActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object get() {
      AdminRelaysActivity activity = this.activity;
      if (this.kind == 0) {
         return AdminRelaysBinding.inflate(activity.getLayoutInflater());
      }
      ViewModelStore store = activity.getViewModelStore();
      CreationExtras extras = activity.getDefaultViewModelCreationExtras();
      Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
      return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(RelaysViewModel.class), store, null, extras, null, scope, null);
   }
}
