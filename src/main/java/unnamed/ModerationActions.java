/*
 * Translates each AdminAction into what the moderation screens show: a confirmation question, an
 * explanation of its effect, a message once it is done, a button label, a category and an icon. It
 * also holds the full ordered action list and the set of actions treated as destructive. Each
 * lookup is a switch on the action. The three text methods pick a string resource and format it
 * with the account name from AccountNames.format. Some of them pick a different resource by
 * ApiType and, for SUSPEND, by whether the account is local.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public abstract class ModerationActions {
    /**
     * Holds the 25 actions that every switch below handles, each once. They are ordered by the
     * groups getActionCategory assigns: SIGN_UP, RESTRICT, LIFT, PROFILE, ACCESS, ROLES, then
     * DELETE, with DELETE itself last.
     */
    public static final List allModerationActions;
    /**
     * The eight actions in this set come from SIGN_UP, RESTRICT, DELETE and ROLES. WARN and
     * SENSITIZE are restrictions but are not in it, and no LIFT action is.
     */
    public static final Set destructiveActions;

    /**
     * Returns the confirmation question for action, formatted with the account's name. Only DELETE
     * depends on apiType; every other action has a single resource. Example: SUSPEND on any server
     * gives admin_moderation_ask_suspend with the formatted username filled in.
     */
    public static final String getAskDescription(Context context, ApiType apiType, Account2 account, AdminAction action) {
        int stringRes;

        // All four parameters must be non-null; each check throws at entry and names the
        // parameter.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiType, "apiType");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(action, "action");

        // A null action has already been rejected above, so the switch only sees real constants.
        // An AdminAction without a case here reaches the default branch.
        switch (action) {
            case REJECT:
                stringRes = R.string.admin_moderation_ask_reject;
                break;
            case APPROVE:
                stringRes = R.string.admin_moderation_ask_approve;
                break;
            case SUSPEND:
                stringRes = R.string.admin_moderation_ask_suspend;
                break;
            case UNSUSPEND:
                stringRes = R.string.admin_moderation_ask_unsuspend;
                break;
            case DISABLE:
                stringRes = R.string.admin_moderation_ask_disable;
                break;
            case ENABLE:
                stringRes = R.string.admin_moderation_ask_enable;
                break;
            case SILENCE:
                stringRes = R.string.admin_moderation_ask_silence;
                break;
            case UNSILENCE:
                stringRes = R.string.admin_moderation_ask_unsilence;
                break;
            case SENSITIZE:
                stringRes = R.string.admin_moderation_ask_sensitize;
                break;
            case UNSENSITIZE:
                stringRes = R.string.admin_moderation_ask_unsensitize;
                break;
            case DELETE:
                // ApiType.MASTODON gets the delete_data wording, the same choice getActionLabel
                // makes. Every other api type gets the plain delete question.
                stringRes = (apiType == ApiType.MASTODON) ? R.string.admin_moderation_ask_delete_data : R.string.admin_moderation_ask_delete;
                break;
            case DELETE_MEDIA:
                stringRes = R.string.admin_moderation_ask_delete_media;
                break;
            case REMOVE_AVATAR:
                stringRes = R.string.admin_moderation_ask_remove_avatar;
                break;
            case REMOVE_HEADER:
                stringRes = R.string.admin_moderation_ask_remove_header;
                break;
            case CONFIRM_EMAIL:
                stringRes = R.string.admin_moderation_ask_confirm_email;
                break;
            case RESEND_CONFIRMATION:
                stringRes = R.string.admin_moderation_ask_resend_confirmation;
                break;
            case FORCE_PASSWORD_RESET:
                stringRes = R.string.admin_moderation_ask_force_password_reset;
                break;
            case RESET_PASSWORD:
                stringRes = R.string.admin_moderation_ask_reset_password;
                break;
            case PASSWORD_RESET_LINK:
                stringRes = R.string.admin_moderation_ask_password_reset_link;
                break;
            case DISABLE_TWO_FACTOR:
                stringRes = R.string.admin_moderation_ask_disable_two_factor;
                break;
            case GRANT_ADMIN:
                stringRes = R.string.admin_moderation_ask_grant_admin;
                break;
            case REVOKE_ADMIN:
                stringRes = R.string.admin_moderation_ask_revoke_admin;
                break;
            case GRANT_MODERATOR:
                stringRes = R.string.admin_moderation_ask_grant_moderator;
                break;
            case REVOKE_MODERATOR:
                stringRes = R.string.admin_moderation_ask_revoke_moderator;
                break;
            case WARN:
                stringRes = R.string.admin_moderation_ask_warn;
                break;
            // Reached only by a constant with no case above. BranchErrors.throwUnsupported is
            // called, and if it returns, so does null.
            default:
                BranchErrors.throwUnsupported();
                return null;
        }
        // Each resource receives the formatted username as its only format argument.
        return context.getString(stringRes, AccountNames.format(context, account.getUsername()));
    }

    /**
     * Returns the explanation of what action will do, with the same parameter checks and default
     * branch as getAskDescription. Its wording is more server-specific: SUSPEND, UNSUSPEND,
     * DISABLE, SILENCE, UNSILENCE, SENSITIZE, UNSENSITIZE and DELETE each choose a resource by
     * apiType, and SUSPEND also checks account.isLocal().
     */
    public static final String getDoesDescription(Context context, ApiType apiType, Account2 account, AdminAction action) {
        int stringRes;

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiType, "apiType");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(action, "action");

        switch (action) {
            case REJECT:
                stringRes = R.string.admin_moderation_does_reject;
                break;
            case APPROVE:
                stringRes = R.string.admin_moderation_does_approve;
                break;
            case SUSPEND:
                // ApiType.GOTOSOCIAL and ApiType.MISSKEY are checked first and take their own text
                // whether or not the account is local. Any other type chooses between local and
                // remote wording. Example: ApiType.PLEROMA with a remote account gives
                // admin_moderation_does_suspend_remote.
                if (apiType == ApiType.GOTOSOCIAL) {
                    stringRes = R.string.admin_moderation_does_suspend_gotosocial;
                } else if (apiType == ApiType.MISSKEY) {
                    stringRes = R.string.admin_moderation_does_suspend_misskey;
                } else {
                    // Only this branch reads account.isLocal(), so for every other action the
                    // explanation is the same for local and remote accounts.
                    stringRes = account.isLocal() ? R.string.admin_moderation_does_suspend : R.string.admin_moderation_does_suspend_remote;
                }
                break;
            case UNSUSPEND:
                // Only ApiType.MASTODON has its own unsuspend text; every other type shares the
                // generic one.
                stringRes = (apiType == ApiType.MASTODON) ? R.string.admin_moderation_does_unsuspend_mastodon : R.string.admin_moderation_does_unsuspend;
                break;
            case DISABLE:
                // DISABLE, UNSILENCE and UNSENSITIZE each have only a PLEROMA variant; any other
                // api type gets the shared text.
                stringRes = (apiType == ApiType.PLEROMA) ? R.string.admin_moderation_does_disable_pleroma : R.string.admin_moderation_does_disable;
                break;
            case ENABLE:
                stringRes = R.string.admin_moderation_does_enable;
                break;
            case SILENCE:
                // The nested switch has a default branch, so api types without a case, MASTODON
                // among them, fall back to the generic silence text.
                switch (apiType) {
                    case PLEROMA:
                        stringRes = R.string.admin_moderation_does_silence_pleroma;
                        break;
                    case MISSKEY:
                        stringRes = R.string.admin_moderation_does_silence_misskey;
                        break;
                    default:
                        stringRes = R.string.admin_moderation_does_silence;
                        break;
                }
                break;
            case UNSILENCE:
                stringRes = (apiType == ApiType.PLEROMA) ? R.string.admin_moderation_does_unsilence_pleroma : R.string.admin_moderation_does_unsilence;
                break;
            case SENSITIZE:
                // Follows the same pattern as SILENCE: PLEROMA and MISSKEY each have their own
                // text, and the rest share admin_moderation_does_sensitize.
                switch (apiType) {
                    case PLEROMA:
                        stringRes = R.string.admin_moderation_does_sensitize_pleroma;
                        break;

                    case MISSKEY:
                        stringRes = R.string.admin_moderation_does_sensitize_misskey;
                        break;
                    default:
                        stringRes = R.string.admin_moderation_does_sensitize;
                        break;
                }
                break;
            case UNSENSITIZE:

                stringRes = (apiType == ApiType.PLEROMA) ? R.string.admin_moderation_does_unsensitize_pleroma : R.string.admin_moderation_does_unsensitize;
                break;
            case DELETE:

                // A four-way choice: MASTODON, PLEROMA and MITRA each have a text, and any other
                // type, for example GOTOSOCIAL, gets admin_moderation_does_delete.
                switch (apiType) {
                    case MASTODON:
                        stringRes = R.string.admin_moderation_does_delete_mastodon;
                        break;
                    case PLEROMA:
                        stringRes = R.string.admin_moderation_does_delete_pleroma;
                        break;
                    case MITRA:
                        stringRes = R.string.admin_moderation_does_delete_mitra;
                        break;
                    default:
                        stringRes = R.string.admin_moderation_does_delete;
                        break;
                }
                break;
            case DELETE_MEDIA:
                stringRes = R.string.admin_moderation_does_delete_media;
                break;
            case REMOVE_AVATAR:
                stringRes = R.string.admin_moderation_does_remove_avatar;
                break;
            case REMOVE_HEADER:
                stringRes = R.string.admin_moderation_does_remove_header;
                break;
            case CONFIRM_EMAIL:
                stringRes = R.string.admin_moderation_does_confirm_email;
                break;
            case RESEND_CONFIRMATION:
                stringRes = R.string.admin_moderation_does_resend_confirmation;
                break;
            case FORCE_PASSWORD_RESET:
                stringRes = R.string.admin_moderation_does_force_password_reset;
                break;
            case RESET_PASSWORD:
                stringRes = R.string.admin_moderation_does_reset_password;
                break;
            case PASSWORD_RESET_LINK:
                stringRes = R.string.admin_moderation_does_password_reset_link;
                break;
            case DISABLE_TWO_FACTOR:
                stringRes = R.string.admin_moderation_does_disable_two_factor;
                break;
            case GRANT_ADMIN:
                stringRes = R.string.admin_moderation_does_grant_admin;
                break;
            case REVOKE_ADMIN:
                stringRes = R.string.admin_moderation_does_revoke_admin;
                break;
            case GRANT_MODERATOR:
                stringRes = R.string.admin_moderation_does_grant_moderator;
                break;
            case REVOKE_MODERATOR:
                stringRes = R.string.admin_moderation_does_revoke_moderator;
                break;
            case WARN:

                stringRes = R.string.admin_moderation_does_warn;
                break;
            default:
                BranchErrors.throwUnsupported();
                return null;
        }
        return context.getString(stringRes, AccountNames.format(context, account.getUsername()));
    }

    /**
     * Returns the message shown once action has been carried out. Unlike the other two text
     * methods it takes no apiType, so the wording never depends on the server. It can return null:
     * RESET_PASSWORD and PASSWORD_RESET_LINK have no message, so callers must handle a null
     * result.
     */
    public static final String getDidDescription(Context context, Account2 account, AdminAction action) {
        int stringRes;

        // Only account and action are checked here; a null context would fail later at
        // context.getString.
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(action, "action");

        switch (action) {
            case REJECT:
                stringRes = R.string.admin_moderation_did_reject;
                break;
            case APPROVE:
                stringRes = R.string.admin_moderation_did_approve;
                break;
            case SUSPEND:
                stringRes = R.string.admin_moderation_did_suspend;
                break;
            case UNSUSPEND:
                stringRes = R.string.admin_moderation_did_unsuspend;
                break;
            case DISABLE:
                stringRes = R.string.admin_moderation_did_disable;
                break;
            case ENABLE:
                stringRes = R.string.admin_moderation_did_enable;
                break;
            case SILENCE:
                stringRes = R.string.admin_moderation_did_silence;
                break;
            case UNSILENCE:
                stringRes = R.string.admin_moderation_did_unsilence;
                break;
            case SENSITIZE:
                stringRes = R.string.admin_moderation_did_sensitize;
                break;
            case UNSENSITIZE:
                stringRes = R.string.admin_moderation_did_unsensitize;
                break;
            case DELETE:
                stringRes = R.string.admin_moderation_did_delete;
                break;
            case DELETE_MEDIA:
                stringRes = R.string.admin_moderation_did_delete_media;
                break;
            case REMOVE_AVATAR:
                stringRes = R.string.admin_moderation_did_remove_avatar;
                break;
            case REMOVE_HEADER:
                stringRes = R.string.admin_moderation_did_remove_header;
                break;
            case CONFIRM_EMAIL:
                stringRes = R.string.admin_moderation_did_confirm_email;
                break;
            case RESEND_CONFIRMATION:
                stringRes = R.string.admin_moderation_did_resend_confirmation;
                break;
            case FORCE_PASSWORD_RESET:
                stringRes = R.string.admin_moderation_did_force_password_reset;
                break;
            case DISABLE_TWO_FACTOR:
                stringRes = R.string.admin_moderation_did_disable_two_factor;
                break;
            case GRANT_ADMIN:
                stringRes = R.string.admin_moderation_did_grant_admin;
                break;
            case REVOKE_ADMIN:
                stringRes = R.string.admin_moderation_did_revoke_admin;
                break;
            case GRANT_MODERATOR:
                stringRes = R.string.admin_moderation_did_grant_moderator;
                break;
            case REVOKE_MODERATOR:
                stringRes = R.string.admin_moderation_did_revoke_moderator;
                break;
            // Falls through into PASSWORD_RESET_LINK, so both password actions return null before
            // any string is looked up.
            case RESET_PASSWORD:

            case PASSWORD_RESET_LINK:
                return null;
            case WARN:

                stringRes = R.string.admin_moderation_did_warn;
                break;
            default:
                BranchErrors.throwUnsupported();
                return null;
        }
        // Reached by every case except the two password actions and the default branch, all of
        // which return early.
        return context.getString(stringRes, AccountNames.format(context, account.getUsername()));
    }

    /**
     * Returns a string resource id rather than text, so the caller resolves it. apiType is
     * compared with == and is not null-checked, so a null apiType simply gets the plain delete
     * label. Example: DELETE with ApiType.MASTODON gives admin_moderation_action_delete_data.
     */
    public static final int getActionLabel(AdminAction action, ApiType apiType) {
        Intrinsics.checkNotNullParameter(action, "action");

        switch (action) {
            case REJECT:
                return R.string.admin_moderation_action_reject;
            case APPROVE:
                return R.string.admin_moderation_action_approve;
            case SUSPEND:
                return R.string.admin_moderation_action_suspend;
            case UNSUSPEND:
                return R.string.admin_moderation_action_unsuspend;
            case DISABLE:
                return R.string.admin_moderation_action_disable;
            case ENABLE:
                return R.string.admin_moderation_action_enable;
            case SILENCE:
                return R.string.admin_moderation_action_silence;
            case UNSILENCE:
                return R.string.admin_moderation_action_unsilence;
            case SENSITIZE:
                return R.string.admin_moderation_action_sensitize;
            case UNSENSITIZE:
                return R.string.admin_moderation_action_unsensitize;
            case DELETE:
                return apiType == ApiType.MASTODON ? R.string.admin_moderation_action_delete_data : R.string.admin_moderation_action_delete;
            case DELETE_MEDIA:
                return R.string.admin_moderation_action_delete_media;
            case REMOVE_AVATAR:
                return R.string.admin_moderation_action_remove_avatar;
            case REMOVE_HEADER:
                return R.string.admin_moderation_action_remove_header;
            case CONFIRM_EMAIL:
                return R.string.admin_moderation_action_confirm_email;
            case RESEND_CONFIRMATION:
                return R.string.admin_moderation_action_resend_confirmation;
            case FORCE_PASSWORD_RESET:
                return R.string.admin_moderation_action_force_password_reset;
            case RESET_PASSWORD:
                return R.string.admin_moderation_action_reset_password;
            case PASSWORD_RESET_LINK:
                return R.string.admin_moderation_action_password_reset_link;
            case DISABLE_TWO_FACTOR:
                return R.string.admin_moderation_action_disable_two_factor;
            case GRANT_ADMIN:
                return R.string.admin_moderation_action_grant_admin;
            case REVOKE_ADMIN:
                return R.string.admin_moderation_action_revoke_admin;
            case GRANT_MODERATOR:
                return R.string.admin_moderation_action_grant_moderator;
            case REVOKE_MODERATOR:
                return R.string.admin_moderation_action_revoke_moderator;
            case WARN:
                return R.string.admin_moderation_action_warn;
            // Returns 0, which is not a usable resource id, and only if throwUnsupported returns.
            default:
                BranchErrors.throwUnsupported();
                return 0;
        }
    }

    /**
     * Sorts the actions into seven categories, and each constant handled here maps to exactly one.
     * Lifting actions are kept apart from the restrictions they undo: UNSILENCE is LIFT while
     * SILENCE is RESTRICT.
     */
    public static final AdminActionCategory getActionCategory(AdminAction action) {
        Intrinsics.checkNotNullParameter(action, "action");

        switch (action) {
            case REJECT:
            case APPROVE:
                return AdminActionCategory.SIGN_UP;
            // WARN is grouped with the restrictions even though it has no LIFT counterpart.
            case WARN:
            case SENSITIZE:
            case SILENCE:
            case DISABLE:
            case SUSPEND:
                return AdminActionCategory.RESTRICT;
            case UNSENSITIZE:
            case UNSILENCE:
            case ENABLE:
            case UNSUSPEND:
                return AdminActionCategory.LIFT;
            case DELETE:
            case DELETE_MEDIA:
                return AdminActionCategory.DELETE;
            case REMOVE_AVATAR:
            case REMOVE_HEADER:
                return AdminActionCategory.PROFILE;
            case CONFIRM_EMAIL:
            case RESEND_CONFIRMATION:
            case FORCE_PASSWORD_RESET:
            case RESET_PASSWORD:
            case PASSWORD_RESET_LINK:
            case DISABLE_TWO_FACTOR:
                return AdminActionCategory.ACCESS;
            case GRANT_ADMIN:
            case REVOKE_ADMIN:
            case GRANT_MODERATOR:
            case REVOKE_MODERATOR:
                return AdminActionCategory.ROLES;
            default:
                BranchErrors.throwUnsupported();
                return null;
        }
    }

    /**
     * Icons are not unique per action. FORCE_PASSWORD_RESET and RESET_PASSWORD both use
     * gmd_vpn_key, and REVOKE_ADMIN and REVOKE_MODERATOR both use gmd_remove_moderator, so an icon
     * cannot be mapped back to a single action.
     */
    public static final GoogleMaterial.Icon getActionIcon(AdminAction action) {
        Intrinsics.checkNotNullParameter(action, "action");

        switch (action) {
            case REJECT:
                return GoogleMaterial.Icon.gmd_cancel;
            case APPROVE:
                return GoogleMaterial.Icon.gmd_check_circle;
            case SUSPEND:
                return GoogleMaterial.Icon.gmd_block;
            case UNSUSPEND:
                return GoogleMaterial.Icon.gmd_restore;
            case DISABLE:
                return GoogleMaterial.Icon.gmd_lock;
            case ENABLE:
                return GoogleMaterial.Icon.gmd_lock_open;
            case SILENCE:
                return GoogleMaterial.Icon.gmd_volume_off;
            case UNSILENCE:
                return GoogleMaterial.Icon.gmd_volume_up;
            case SENSITIZE:
                return GoogleMaterial.Icon.gmd_visibility_off;
            case UNSENSITIZE:
                return GoogleMaterial.Icon.gmd_visibility;
            case DELETE:
                return GoogleMaterial.Icon.gmd_delete_forever;
            case DELETE_MEDIA:
                return GoogleMaterial.Icon.gmd_delete_sweep;
            case REMOVE_AVATAR:
                return GoogleMaterial.Icon.gmd_no_photography;
            case REMOVE_HEADER:
                return GoogleMaterial.Icon.gmd_image_not_supported;
            case CONFIRM_EMAIL:
                return GoogleMaterial.Icon.gmd_mark_email_read;
            case RESEND_CONFIRMATION:
                return GoogleMaterial.Icon.gmd_forward_to_inbox;
            case FORCE_PASSWORD_RESET:
                return GoogleMaterial.Icon.gmd_vpn_key;

            case RESET_PASSWORD:
                return GoogleMaterial.Icon.gmd_vpn_key;
            case PASSWORD_RESET_LINK:
                return GoogleMaterial.Icon.gmd_link;
            case DISABLE_TWO_FACTOR:
                return GoogleMaterial.Icon.gmd_phonelink_lock;
            case GRANT_ADMIN:
                return GoogleMaterial.Icon.gmd_admin_panel_settings;
            case REVOKE_ADMIN:
                return GoogleMaterial.Icon.gmd_remove_moderator;
            case GRANT_MODERATOR:
                return GoogleMaterial.Icon.gmd_add_moderator;
            case REVOKE_MODERATOR:
                return GoogleMaterial.Icon.gmd_remove_moderator;
            case WARN:
                return GoogleMaterial.Icon.gmd_warning;
            default:
                BranchErrors.throwUnsupported();
                return null;
        }
    }

    static {
        // Built once when the class loads. A new AdminAction constant needs adding here and a case
        // in each switch above, or the lookups reach their default branch.
        allModerationActions = ListBuilders.listOf(new AdminAction[]{
                AdminAction.APPROVE, AdminAction.REJECT, AdminAction.WARN, AdminAction.SENSITIZE,
                AdminAction.SILENCE, AdminAction.DISABLE, AdminAction.SUSPEND, AdminAction.UNSENSITIZE,
                AdminAction.UNSILENCE, AdminAction.ENABLE, AdminAction.UNSUSPEND, AdminAction.REMOVE_AVATAR,
                AdminAction.REMOVE_HEADER, AdminAction.CONFIRM_EMAIL, AdminAction.RESEND_CONFIRMATION,
                AdminAction.FORCE_PASSWORD_RESET, AdminAction.PASSWORD_RESET_LINK, AdminAction.RESET_PASSWORD,
                AdminAction.DISABLE_TWO_FACTOR, AdminAction.GRANT_MODERATOR, AdminAction.REVOKE_MODERATOR,
                AdminAction.GRANT_ADMIN, AdminAction.REVOKE_ADMIN, AdminAction.DELETE_MEDIA, AdminAction.DELETE
        });
        // Membership in this set depends only on the constants listed; its order has no link to
        // allModerationActions.
        destructiveActions = SetBuilders.setOf(new AdminAction[]{
                AdminAction.SUSPEND, AdminAction.REJECT, AdminAction.DELETE, AdminAction.DELETE_MEDIA,
                AdminAction.DISABLE, AdminAction.SILENCE, AdminAction.REVOKE_ADMIN, AdminAction.REVOKE_MODERATOR
        });
    }
}
