/*
 * Produces one of two objects for an AdminInvitesActivity on demand, chosen by the kind byte fixed
 * at construction: kind 0 inflates the invites layout binding, and any other kind resolves an
 * InvitesViewModel through Koin.
 */
package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class AdminInvitesProvider implements Provider2 {
	public final AdminInvitesActivity activity;
	public final byte kind;

	public AdminInvitesProvider(AdminInvitesActivity activity, byte b) {
		this.kind = b;
		this.activity = activity;
	}

	@Override
	public final Object invoke() {

		switch (kind) {
			case 0:
				LayoutInflater layoutInflater = this.activity.getLayoutInflater();
				// Calling getClass throws NullPointerException if the inflater is null, before
				// inflation is attempted.
				layoutInflater.getClass();
				return AdminInvitesBinding.inflate(layoutInflater);
			default:

				// The view model is tied to the activity's own ViewModelStore and default creation
				// extras, with its dependencies taken from the activity's Koin scope.
				ViewModelStore store = activity.getViewModelStore();
				CreationExtras extras = activity.getDefaultViewModelCreationExtras();
				Scope scope = ThemeUtils.getKoinScope(activity);
				return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(InvitesViewModel.class), store, null, extras, null, scope, null);
		}
	}
}
