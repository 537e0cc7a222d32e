/*
 * Supplies the announcements screen's two lazily built values, chosen by kind. Kind 0 inflates
 * AnnouncementsBinding from the activity's LayoutInflater, and every other kind resolves
 * AdminAnnouncementsViewModel through Koin. invoke keeps nothing, so each call inflates or
 * resolves again.
 */
package unnamed;

import android.view.LayoutInflater;

import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * The announcements screen's lazy values by kind: 0 inflates its binding, any other resolves its
 * AdminAnnouncementsViewModel from the activity's store and Koin scope.
 */
public final class AnnouncementsInitializer implements Function0 {
    public final AdminAnnouncementsActivity activity;
    public final byte kind;

    public AnnouncementsInitializer(AdminAnnouncementsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            return AnnouncementsBinding.inflate(layoutInflater);
        }
        // The view model is resolved against the activity's ViewModelStore and Koin scope.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AdminAnnouncementsViewModel.class), activity.getViewModelStore(), null,
                activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(activity), null);
    }
}
