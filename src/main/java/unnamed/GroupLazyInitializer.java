package unnamed;

import com.fenbevex.tusky.components.groups.GroupActivity;
import unnamed.ModerationViewModel;

import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;

/**
 * GroupActivity's lazy values, by kind (as GroupsComponentFactory makes the groups list's): 0 the
 * StreamHandle of the activity's Koin scope, 1 its view binding, any other its ModerationViewModel.
 */
public final class GroupLazyInitializer implements Provider2 {
    public final GroupActivity activity;
    public final byte kind;

    public GroupLazyInitializer(GroupActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(StreamHandle.class), null, null);
            case 1:
                return GroupBinding.inflate(activity.getLayoutInflater());
            default:
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ModerationViewModel.class), activity.getViewModelStore(),
                        null, activity.getDefaultViewModelCreationExtras(), null, ThemeUtils.getKoinScope(activity), null);
        }
    }
}
