package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * The announcement editor's lazy values by kind: 0 inflates its binding, any other resolves its
 * AnnouncementViewModel from the activity's store and Koin scope.
 */
public final class EditScreenInitializer implements Function0 {
    public final AdminAnnouncementEditActivity activity;
    public final byte kind;

    public EditScreenInitializer(AdminAnnouncementEditActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return AnnouncementEditBinding.inflate(activity.getLayoutInflater());
        }
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AnnouncementViewModel.class), activity.getViewModelStore(), null,
                activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(activity), null);
    }
}
