/*
 * Turns a chip's value into the text shown for it. kind picks which enum obj is cast to, a nested
 * switch picks a string resource, and the activity resolves that resource.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity;

import social.ree.chudsky.R;

/**
 * The labels of the accounts list's filter chips, by kind: 1 a search field, 2 an account state,
 * 3 an origin, 4 an order.
 */
public final class FilterClickListener implements Function1 {
    public final AdminAccountsActivity activity;
    public final byte kind;

    public FilterClickListener(AdminAccountsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * obj must be a value of the enum that matches kind. Any other type fails the cast, and a null
     * obj makes the switch throw a NullPointerException.
     */
    @Override
    public final Object invoke(Object obj) {
        int label;
        switch (kind) {
            case 1:
                switch ((SearchField) obj) {
                    case USERNAME: label = R.string.admin_moderation_accounts_field_username; break;
                    case DISPLAY_NAME: label = R.string.admin_moderation_accounts_field_display_name; break;
                    case EMAIL: label = R.string.admin_moderation_accounts_field_email; break;
                    case IP: label = R.string.admin_moderation_accounts_field_ip; break;
                    case DOMAIN: label = R.string.admin_moderation_accounts_field_domain; break;
                    // Any SearchField constant not named above gets the "any field" label.
                    default: label = R.string.admin_moderation_accounts_field_any; break;
                }
                break;
            case 2:
                switch ((AccountScope) obj) {
                    case ACTIVE: label = R.string.admin_moderation_accounts_status_active; break;
                    case PENDING: label = R.string.admin_moderation_accounts_status_pending; break;
                    case UNCONFIRMED: label = R.string.admin_moderation_accounts_status_unconfirmed; break;
                    case DISABLED: label = R.string.admin_moderation_accounts_status_disabled; break;
                    case SILENCED: label = R.string.admin_moderation_accounts_status_silenced; break;
                    case SUSPENDED: label = R.string.admin_moderation_accounts_status_suspended; break;
                    case SENSITIZED: label = R.string.admin_moderation_accounts_status_sensitized; break;
                    case STAFF: label = R.string.admin_moderation_accounts_status_staff; break;
                    // Any AccountScope constant not named above gets the "all" label.
                    default: label = R.string.admin_moderation_accounts_status_all; break;
                }
                break;
            case 3:
                switch ((AccountOrigin) obj) {
                    case LOCAL: label = R.string.admin_moderation_accounts_origin_local; break;
                    case REMOTE: label = R.string.admin_moderation_accounts_origin_remote; break;
                    // Any origin other than LOCAL or REMOTE gets the "any" label.
                    default: label = R.string.admin_moderation_accounts_origin_any; break;
                }
                break;
            // Kind 4 and every other kind value land here, so an unknown kind still treats obj as
            // a SortOrder. For example, kind 0 with a SortOrder yields an order label.
            default:
                switch ((SortOrder) obj) {
                    case OLDEST: label = R.string.admin_moderation_accounts_sort_oldest; break;
                    case ALPHABETICAL: label = R.string.admin_moderation_accounts_sort_alphabetical; break;
                    case RECENTLY_ACTIVE: label = R.string.admin_moderation_accounts_sort_recently_active; break;
                    // NEWEST and any order not named above share the "newest" label.
                    default: label = R.string.admin_moderation_accounts_sort_newest; break;
                }
                break;
        }
        // The result is the resolved String, not the resource id.
        return activity.getString(label);
    }
}
