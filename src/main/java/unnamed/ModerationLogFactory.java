/*
 * Supplier bound to the moderation log activity whose kind picks what it produces: the screen's
 * view binding or its view model.
 */
package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ModerationLogFactory implements Supplier {
   public final byte kind;
   public final AdminModerationLogActivity activity;

   public ModerationLogFactory(AdminModerationLogActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      AdminModerationLogActivity activity = this.activity;
      switch(kind) {
         case 0:
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            layoutInflater.getClass();
            return ModerationLogBinding.inflate(layoutInflater);
         default:
            ViewModelStore store = activity.getViewModelStore();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ModerationLogViewModel.class), store, null, extras, null, scope, null);
      }
   }
}
