/*
 * Adapts a Boolean to one of two actions on an admin account's posts screen, picked by variant.
 * Variant 0 turns the flag into a label string for either all posts or public posts only. Any
 * other variant treats the flag as a request to switch the private-only filter. It records the
 * flag on the activity and checks the view model's current setting and permissions. It then swaps
 * in new filter settings, calls the repository's updateVisibility and emits on effects.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

import social.ree.chudsky.R;

public final class AdminAccountPostsFilter implements Function1 {
    public final byte variant;
    public final AdminAccountPostsActivity activity;

    public AdminAccountPostsFilter(AdminAccountPostsActivity adminAccountPostsActivity, byte b) {
        this.variant = b;
        this.activity = adminAccountPostsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.variant;
        AdminAccountPostsActivity adminAccountPostsActivity = this.activity;
        Boolean bool = (Boolean) obj;
        switch (b) {
            case 0:
                boolean showAll = bool.booleanValue();
                int i = AdminAccountPostsActivity.UNUSED_CODE;
                String string = adminAccountPostsActivity.getString(showAll ? R.string.admin_moderation_posts_all : R.string.admin_moderation_posts_public);
                return string;
            default:
                boolean enabled = bool.booleanValue();
                // The flag is stored before any check, so it is kept even when the request is
                // ignored below.
                adminAccountPostsActivity.pendingFlag = bool;
                AdminAccountPostsViewModel viewModel = adminAccountPostsActivity.viewModel();
                // A repeated value, for example true while privateOnly is already true, returns at
                // once without touching any state.
                if (enabled != ((PostsSettings) ((MutableStateFlow) viewModel.postsHolder.state).getValue()).privateOnly) {
                    if (enabled) {
                        AdminPermissions permissions = (AdminPermissions) ((MutableStateFlow) viewModel.permissionsHolder.state).getValue();
                        // Turning the filter on needs VIEW_POSTS; turning it off needs no
                        // permission.
                        if (!permissions.granted.contains(ModerationPermission.VIEW_POSTS)) {
                            return UnitObject.instance;
                        }
                    }
                    MutableStateFlow filterState = viewModel.filterState;
                    Object value;
                    // retry until the new settings replace the current ones atomically
                    while (!filterState.compareAndSet(value = filterState.getValue(),
                            PostsSettings.copy$default((PostsSettings) value, enabled, null, SettingsDefaults.NONE, false, 10))) {
                    }
                    // Runs only after filterState holds the new settings.
                    viewModel.repository.updateVisibility(bool, "private");
                    viewModel.effects.emit();
                }
                return UnitObject.instance;
        }
    }
}
