package unnamed;

import kotlin.jvm.internal.Reflection;

/**
 * The drawer's lazily resolved dependencies (see DrawerMenu), each looked up in the activity's
 * scope with no qualifier and no parameters: kind 0 the relationship repository, 1 the stored admin
 * permissions (PermissionStore), 2 the admin count cache (PermissionCache), 3 the server information
 * (ServerInfoRepository: NotificationPermissionHelper's update prompt). The name also stands
 * for the lazies of other classes (EmojiPickerFragment, AccountSettingsFragment,
 * NotificationPermissionHelper, AppUpdateConsentDialog), whose owners and kinds differ; those are
 * not written.
 */
public final class LazyInitializer implements Provider2 {
    public final ThemedBaseActivity activity;
    public final byte kind;

    public LazyInitializer(ThemedBaseActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(RelationshipRepository.class), null, null);
            case 1:
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(PermissionStore.class), null, null);
            case 3:
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            default:
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(PermissionCache.class), null, null);
        }
    }
}
