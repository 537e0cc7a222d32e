/*
 * Maps admin moderation-log action keys to localized Android string resources. localize asks
 * getResourceId for a resource ID and, when one is found, returns the translated text from the
 * given Context. Any key without a mapping comes back unchanged, so an unlisted action still shows
 * its raw key. getResourceId keeps no state: it is a string switch from an exact, case-sensitive
 * key to an R.string ID, and several differently spelled keys share one ID.
 */
package unnamed;

import android.content.Context;

import social.ree.chudsky.R;

/**
 * Abstract only to hold the static helpers; it declares no instance members.
 */
public abstract class AdminLogMessages {
    /**
     * Returns the display text for one log action, falling back to rawMessage itself. For example,
     * "suspend" yields the text of admin_server_log_suspend in the context's locale, while
     * "SUSPEND" or any unlisted key is returned as given.
     */
    public static final String localize(Context context, String rawMessage) {
        // Dereferences rawMessage so a null argument fails here with a NullPointerException before
        // any lookup is tried.
        rawMessage.getClass();
        // Null means the key has no mapping; the boxed Integer lets that case be told apart from a
        // real resource ID.
        Integer resId = getResourceId(rawMessage);
        if (resId != null) {
            // Resolves against the caller's Context, so the result follows that context's locale
            // and configuration.
            String localized = context.getString(resId.intValue());
            if (localized != null) return localized;
        }
        // Reached for unmapped keys and whenever no localized string was produced.
        return rawMessage;
    }

    /**
     * Looks up the string resource for one action key, or returns null when the key is not listed.
     * Matching is exact and case-sensitive, and camelCase keys such as "deleteAccount" sit
     * alongside snake_case keys such as "status_delete".
     */
    public static final Integer getResourceId(String key) {
        // These six IDs are held in locals because each is returned for more than one key; every
        // other case returns its resource directly.
        Integer num = R.string.admin_server_log_delete_account;
        Integer num2 = R.string.admin_server_log_add_relay;
        Integer num3 = R.string.admin_server_log_remove_relay;
        Integer num4 = R.string.admin_server_log_create_account;
        Integer num5 = R.string.admin_server_log_reject;
        Integer num6 = R.string.admin_server_log_delete_post;
        String action = key;
        // Same null guard as in localize; a switch on a null String would also throw a
        // NullPointerException.
        action.getClass();
        // A Java string switch matches by hashCode and then equals, so case order does not affect
        // the result, and the language forbids a key appearing twice.
        switch (action) {
            case "createUserAnnouncement":
                return R.string.admin_server_log_create_user_announcement;
            case "forwardAbuseReport":
                return R.string.admin_server_log_forward_report;
            case "deleteGalleryPost":
                return R.string.admin_server_log_delete_gallery_post;
            case "setMandatoryCW":
                return R.string.admin_server_log_set_content_warning;
            case "deactivate":
                return R.string.admin_server_log_deactivate;
            case "deleteGlobalAnnouncement":
                return R.string.admin_server_log_delete_announcement;
            case "suspend":
                return R.string.admin_server_log_suspend;
            case "updated_users":
                return R.string.admin_server_log_updated_users;
            case "status_update":
                return R.string.admin_server_log_status_update;
            case "deleteCustomEmoji":
                return R.string.admin_server_log_delete_custom_emoji;
            case "activate":
                return R.string.admin_server_log_activate;
            case "remove_suggestion":
                return R.string.admin_server_log_remove_suggestion;
            case "chat_message_delete":
                return R.string.admin_server_log_delete_chat_message;
            // "deleteAccount" and "delete" both map to admin_server_log_delete_account.
            case "deleteAccount":
                return num;
            // "create" and "createAccount" share admin_server_log_create_account.
            case "create":
                return num4;
            case "createAvatarDecoration":
                return R.string.admin_server_log_create_decoration;
            case "deleteSystemWebhook":
                return R.string.admin_server_log_delete_webhook;
            case "delete":
                return num;
            case "createInvitation":
                return R.string.admin_server_log_create_invites;
            case "follow":
                return R.string.admin_server_log_follow;
            // "addRelay" and "relay_follow" share admin_server_log_add_relay, just as
            // "removeRelay" and "relay_unfollow" share the remove-relay text.
            case "addRelay":
                return num2;
            case "addCustomEmoji":
                return R.string.admin_server_log_add_custom_emoji;
            // The resource name does not always echo the key: silenceUser and unSilenceUser use
            // the limit and unlimit strings, and nsfwUser and unNsfwUser use sensitize and
            // unsensitize.
            case "unSilenceUser":
                return R.string.admin_server_log_unlimit;
            case "unassignRole":
                return R.string.admin_server_log_unassign_role;
            case "deleteFlash":
                return R.string.admin_server_log_delete_play;
            case "relay_unfollow":
                return num3;
            case "report_assigned":
                return R.string.admin_server_log_report_assigned;
            case "updateSystemWebhook":
                return R.string.admin_server_log_update_webhook;
            case "clearUserFiles":
                return R.string.admin_server_log_clear_user_files;
            // "reject" and "decline" share admin_server_log_reject.
            case "reject":
                return num5;
            case "revoke":
                return R.string.admin_server_log_revoke;
            case "approve":
                return R.string.admin_server_log_approve;
            case "clearQueue":
                return R.string.admin_server_log_clear_queue;
            case "report_update":
                return R.string.admin_server_log_report_update;
            case "relay_follow":
                return num2;
            case "deleteChatRoom":
                return R.string.admin_server_log_delete_chat_room;
            case "updateAbuseReportNote":
                return R.string.admin_server_log_update_report_note;
            case "deleteDriveFile":
                return R.string.admin_server_log_delete_file;
            case "report_note_delete":
                return R.string.admin_server_log_report_note_delete;
            case "unfollow":
                return R.string.admin_server_log_unfollow;
            case "removeRelay":
                return num3;
            case "updateRole":
                return R.string.admin_server_log_update_role;
            case "deleteUserAnnouncement":
                return R.string.admin_server_log_delete_user_announcement;
            case "report_note":
                return R.string.admin_server_log_report_note;
            case "updateUserAnnouncement":
                return R.string.admin_server_log_update_user_announcement;
            case "unsuspend":
                return R.string.admin_server_log_unsuspend;
            case "resumeQueue":
                return R.string.admin_server_log_resume_queue;
            case "pauseQueue":
                return R.string.admin_server_log_pause_queue;
            case "updateServerSettings":
                return R.string.admin_server_log_update_server_settings;
            case "resetPassword":
                return R.string.admin_server_log_reset_password;
            case "unsetMfa":
                return R.string.admin_server_log_unset_mfa;
            case "tag":
                return R.string.admin_server_log_tag;
            case "grant":
                return R.string.admin_server_log_grant;
            case "untag":
                return R.string.admin_server_log_untag;
            case "silenceUser":
                return R.string.admin_server_log_limit;
            case "markSensitiveDriveFile":
                return R.string.admin_server_log_mark_file_sensitive;
            case "updateGlobalAnnouncement":
                return R.string.admin_server_log_update_announcement;
            case "unsuspendRemoteInstance":
                return R.string.admin_server_log_unsuspend_server;
            case "unmarkSensitiveDriveFile":
                return R.string.admin_server_log_unmark_file_sensitive;
            case "resolveAbuseReport":
                return R.string.admin_server_log_resolve_report;
            case "resend_confirmation_email":
                return R.string.admin_server_log_resend_confirmation;
            case "nsfwUser":
                return R.string.admin_server_log_sensitize;
            case "deleteAvatarDecoration":
                return R.string.admin_server_log_delete_decoration;
            case "confirm_email":
                return R.string.admin_server_log_confirm_email;
            case "createSystemWebhook":
                return R.string.admin_server_log_create_webhook;
            case "updateUserNote":
                return R.string.admin_server_log_update_user_note;
            case "updateAvatarDecoration":
                return R.string.admin_server_log_update_decoration;
            case "updateRemoteInstanceNote":
                return R.string.admin_server_log_update_server_note;
            case "deleteAd":
                return R.string.admin_server_log_delete_ad;
            case "assignRole":
                return R.string.admin_server_log_assign_role;
            case "createAccount":
                return num4;
            case "add_suggestion":
                return R.string.admin_server_log_add_suggestion;
            case "updateAd":
                return R.string.admin_server_log_update_ad;
            case "updateCustomEmoji":
                return R.string.admin_server_log_update_custom_emoji;
            case "createRole":
                return R.string.admin_server_log_create_role;
            case "decline":
                return num5;
            case "suspendRemoteInstance":
                return R.string.admin_server_log_suspend_server;
            case "report_unassigned":
                return R.string.admin_server_log_report_unassigned;
            // "deleteNote" and "status_delete" share admin_server_log_delete_post.
            case "deleteNote":
                return num6;
            case "deletePage":
                return R.string.admin_server_log_delete_page;
            case "deleteRole":
                return R.string.admin_server_log_delete_role;
            case "createAd":
                return R.string.admin_server_log_create_ad;
            case "promoteQueue":
                return R.string.admin_server_log_promote_queue;
            case "create_backup":
                return R.string.admin_server_log_create_backup;
            case "createGlobalAnnouncement":
                return R.string.admin_server_log_create_announcement;
            case "updateProxyAccountDescription":
                return R.string.admin_server_log_update_proxy_account;
            case "unNsfwUser":
                return R.string.admin_server_log_unsensitize;
            case "unsetUserAvatar":
                return R.string.admin_server_log_unset_avatar;
            case "unsetUserBanner":
                return R.string.admin_server_log_unset_banner;
            case "status_delete":
                return num6;
            case "force_password_reset":
                return R.string.admin_server_log_force_password_reset;
        }
        // Any key not listed above gets null, which makes localize fall back to the raw key.
        return null;
    }
}
