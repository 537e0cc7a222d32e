/*
 * Builds the admin account posts activity's lazy parts on demand. Kind 0 inflates the screen's
 * view binding with the activity's layout inflater. Any other kind resolves
 * AdminAccountPostsViewModel through the activity's Koin scope, keyed in the activity's
 * ViewModelStore, so later calls get the stored model back.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;

import kotlin.jvm.internal.Reflection;

import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

/** The account posts screen's lazy parts: kind 0 its binding, any other kind its view model. */
public final class AccountPostsProvider implements Provider2 {
    public final AdminAccountPostsActivity activity;
    public final byte kind;

    public AccountPostsProvider(AdminAccountPostsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call inflates a new binding, so the caller has to keep the first one.
        if (kind == 0) {
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            return AdminAccountPostsBinding.inflate(layoutInflater);
        }
        ViewModelStore store = activity.getViewModelStore();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        Scope scope = ThemeUtils.getKoinScope(activity);
        // The nulls leave out a qualifier, a key and creation parameters, so the store's default
        // key for the class is used.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AdminAccountPostsViewModel.class), store, null, extras, null, scope, null);
    }
}
