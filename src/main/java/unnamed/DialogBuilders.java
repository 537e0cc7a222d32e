package unnamed;

import social.ree.chudsky.R;

/** The instance pane's titles of the actions on another server (their rows and confirmations). */
public final class DialogBuilders {
    private DialogBuilders() {
    }

    public static int titleFor(FederationActionType action) {
        switch (action) {
            case STOP_DELIVERY: return R.string.admin_federation_action_stop_delivery_title;
            case RESUME_DELIVERY: return R.string.admin_federation_action_resume_delivery_title;
            case REFRESH: return R.string.admin_federation_action_refresh_title;
            case PURGE_MEDIA: return R.string.admin_federation_action_purge_media_title;
            case PURGE_ALL: return R.string.admin_federation_action_purge_all_title;
            case CLEAR_ERRORS: return R.string.admin_federation_action_clear_errors_title;
            case EXPIRE_KEYS: return R.string.admin_federation_action_expire_keys_title;
            case MARK_SENSITIVE: return R.string.admin_federation_action_mark_sensitive_title;
            case UNMARK_SENSITIVE: return R.string.admin_federation_action_unmark_sensitive_title;
            case REJECT_REPORTS: return R.string.admin_federation_action_reject_reports_title;
            case ACCEPT_REPORTS: return R.string.admin_federation_action_accept_reports_title;
            case REJECT_QUOTES: return R.string.admin_federation_action_reject_quotes_title;
            case ACCEPT_QUOTES: return R.string.admin_federation_action_accept_quotes_title;
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * The restriction editor's title of an option (the options a server's federation area offers:
     * those of RestrictionOption; any other shares the generic title).
     */
    public static int optionTitle(AdminApiScope apiType, MediaFlag flag) {
        switch (flag) {
            case REJECT_MEDIA: return R.string.admin_federation_option_reject_media;
            case REJECT_REPORTS: return R.string.admin_federation_option_reject_reports;
            default: return R.string.admin_federation_option_group_other;
        }
    }

    /** The restriction editor's line under an option's title. */
    public static int optionDescription(AdminApiScope apiType, MediaFlag flag) {
        switch (flag) {
            case REJECT_MEDIA: return R.string.admin_federation_option_reject_media_description;
            case REJECT_REPORTS: return R.string.admin_federation_option_reject_reports_description;
            default: return R.string.admin_federation_option_group_other;
        }
    }
}
