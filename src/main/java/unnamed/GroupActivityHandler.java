/*
 * Connects a GroupActivity to two flows. With kind 0, each collected value is a GroupViewState
 * that redraws the header, membership button, posting hint and FAB. With any other kind, each
 * value is a GroupEvent handled with snackbars, an edit dialog or closing the screen. The
 * activity's groupData holds the last rendered state, and the state branch reads it as the
 * previous state before overwriting it, so it must be non-null before the first emission.
 * getFunctionDelegate returns the matching activity method, so handlers built for the same
 * activity and kind compare and hash as equal.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.coroutines.Continuation;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fenbevex.tusky.components.groups.GroupActivity;

import java.text.NumberFormat;

import social.ree.chudsky.R;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

public final class GroupActivityHandler implements EmitCollector, FunctionAdapter {
    /**
     * 0 selects the state renderer, and every other value selects the event handler, both in
     * getFunctionDelegate and in i.
     */
    public final byte kind;
    public final GroupActivity activity;

    public GroupActivityHandler(GroupActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return new AdaptedFunctionReference(2, this.activity, GroupActivity.class, "update",
                        "update(Lcom/fenbevex/tusky/components/groups/GroupViewModel$State;)V", 4);
            default:
                return new AdaptedFunctionReference(2, this.activity, GroupActivity.class, "onEvent",
                        "onEvent(Lcom/fenbevex/tusky/components/groups/GroupViewModel$Event;)V", 4);
        }
    }

    /**
     * Equality and hash depend only on what getFunctionDelegate() returns, not on kind or activity directly.
     */
    public final boolean equals(Object obj) {
        if ((obj instanceof EmitCollector) && (obj instanceof FunctionAdapter)) {
            return jl3.c(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final Object i(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                GroupViewState state = (GroupViewState) obj;
                GroupActivity groupActivity = this.activity;
                // The previous state is read before it is overwritten, so the failure snackbar and
                // the menu refresh can compare against what was last rendered.
                GroupViewState previousState = groupActivity.groupData;
                groupActivity.groupData = state;
                Account3 group = state.group;
                // Header fields are filled only when a group is loaded; with a null group they
                // keep what they showed before.
                if (group != null) {
                    groupActivity.getBinding().headerView.setVisibility(View.VISIBLE);
                    CharSequence displayName = Emojis.emojify(group.getDisplayName(), group.getEmojis(),
                            groupActivity.getBinding().groupDisplayName, true);
                    // The title update is skipped when the activity has no action bar.
                    ActionBar actionBar = groupActivity.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(displayName);
                    }
                    groupActivity.getBinding().groupDisplayName.setText(displayName);
                    groupActivity.getBinding().groupUsername
                            .setText(groupActivity.getString(R.string.status_username_format, group.getUsername()));
                    // Avatar animation follows the animateGifAvatars preference and is off when
                    // that preference is unset.
                    boolean animateAvatars = groupActivity.getSharedPreferences(DefaultPreferences.c(groupActivity), 0)
                            .getBoolean("animateGifAvatars", false);
                    AvatarLoader.loadAvatar(group.getAvatar(), groupActivity.getBinding().groupAvatar,
                            groupActivity.getResources().getDimensionPixelSize(R.dimen.avatar_radius_48dp), animateAvatars);
                    CharSequence description = CustomEmojiHelper.emojify(group.getNote(), group.getEmojis(),
                            groupActivity.getBinding().groupDescription);
                    LinkHelper.linkifyText(groupActivity.getBinding().groupDescription, description, null, groupActivity);
                    ViewUtils.setVisibleOrGone(groupActivity.getBinding().groupDescription, !os7.f0(description));
                    // Example: 1234 followers under an English locale format as "1,234" and pick
                    // the plural form for 1234. A locked group then gets a middle dot and the
                    // private label appended.
                    String followerCount = groupActivity.getResources()
                            .getQuantityString(R.plurals.group_follower_count, group.getFollowersCount(),
                                    NumberFormat.getNumberInstance().format(Integer.valueOf(group.getFollowersCount())));
                    groupActivity.getBinding().groupFollowerCount
                            .setText(group.isLocked()
                                    ? followerCount + " \u00b7 " + groupActivity.getString(R.string.group_private)
                                    : followerCount);
                }
                // The error snackbar appears only on the transition into failure with no group
                // loaded, so later emissions of the same failed state do not stack more snackbars.
                if (state.failed && !previousState.failed && state.group == null) {
                    Account activeAccount = groupActivity.getViewModel().accountRepository.activeAccount;
                    String domain;
                    if (activeAccount != null) {
                        domain = activeAccount.domain;
                    } else {
                        domain = null;
                    }
                    // The domain falls back to an empty string when there is no active account or
                    // the account has no domain.
                    if (domain == null) {
                        domain = "";
                    }
                    LoadError error = state.error;
                    String message;
                    if (error != null) {
                        message = ErrorMessages.forError(groupActivity, domain, error);
                    } else {
                        message = groupActivity.getString(R.string.error_generic);
                    }
                    // -2 is Snackbar.LENGTH_INDEFINITE, so the snackbar stays until it is
                    // dismissed, for example through the retry action.
                    Snackbar snackbar = Snackbar.make(groupActivity.getBinding().root, message, -2);
                    snackbar.setAction(R.string.action_retry, new GroupClickListener(groupActivity, (byte) 3));
                    snackbar.show();
                }
                GroupRelationship relationship = state.relationship;
                // The button shows once the relationship is known, or after a membership error so
                // the user can retry. It is disabled while a membership change is in flight.
                ViewUtils.setVisibleOrGone(groupActivity.getBinding().actionView,
                        relationship != null || state.membershipError);
                groupActivity.getBinding().actionView.setEnabled(!state.updatingMembership);
                View membershipButton = groupActivity.getBinding().actionView;
                String contentDescription = null;
                if (state.membershipError) {
                    contentDescription = groupActivity.getString(R.string.group_retry_membership);
                }
                membershipButton.setContentDescription(contentDescription);
                // Label priority: retry on error, then updating, unfollow for members, requested
                // for pending requests, and follow otherwise. With no relationship and no error,
                // the text is left as it was.
                if (state.membershipError) {
                    groupActivity.getBinding().actionView.setText(R.string.action_retry);
                } else if (relationship != null) {
                    groupActivity.getBinding().actionView
                            .setText(state.updatingMembership ? R.string.group_updating_membership
                                    : relationship.isMember() ? R.string.action_unfollow
                                    : relationship.isRequested() ? R.string.state_follow_requested
                                    : R.string.action_follow);
                }
                // The hint shows on error or for a known non-member, and its text is set even
                // while it is hidden.
                ViewUtils.setVisibleOrGone(groupActivity.getBinding().postingHint,
                        state.membershipError || relationship != null && !relationship.isMember());
                groupActivity.getBinding().postingHint
                        .setText(!state.membershipError
                                ? relationship != null && relationship.isRequested()
                                        ? R.string.group_waiting_to_post : R.string.group_follow_to_post
                                : R.string.group_retry_membership);
                // The FAB uses show() only when following a loaded group, and hide() otherwise.
                if (relationship != null && relationship.isMember() && state.group != null) {
                    groupActivity.getBinding().fab.show();
                } else {
                    groupActivity.getBinding().fab.hide();
                }
                // The options menu is rebuilt only when edit permission changes, not on every
                // state.
                if (state.canEdit != previousState.canEdit) {
                    groupActivity.invalidateOptionsMenu();
                }
                return KotlinUnit.a;
            }
            default: {
                GroupEvent event = (GroupEvent) obj;
                GroupActivity groupActivity = this.activity;
                if (jl3.c(event, SimpleGroupEvent.ERROR)) {
                    // A Snackbar duration of 0 is LENGTH_LONG, the same as for the edit and delete
                    // failures below.
                    Snackbar.make(groupActivity.getBinding().root, R.string.error_generic, 0).show();
                } else if (event instanceof EditGroupEvent) {
                    FragmentManager fragmentManager = groupActivity.getSupportFragmentManager();
                    String groupId = groupActivity.getViewModel().getGroupId();
                    String description = ((EditGroupEvent) event).description;
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    bundle.putString("description", description);
                    // Showing is skipped when a dialog with this tag already exists, so a repeated
                    // edit event does not open a second dialog.
                    if (fragmentManager.findFragmentByTag("GroupDialogFragment") == null) {
                        GroupEditDialogFragment groupEditDialogFragment = new GroupEditDialogFragment();
                        groupEditDialogFragment.setArguments(bundle);
                        groupEditDialogFragment.show(fragmentManager, "GroupDialogFragment");
                    }
                } else if (jl3.c(event, SimpleGroupEvent.EDIT_FAILED)) {
                    Snackbar.make(groupActivity.getBinding().root, R.string.error_edit_group, 0).show();
                } else if (jl3.c(event, SimpleGroupEvent.DELETE_FAILED)) {
                    Snackbar.make(groupActivity.getBinding().root, R.string.error_delete_group, 0).show();
                } else {
                    // Any event outside the known cases goes to WhenBranches.noBranchMatched, and
                    // the method returns null instead of KotlinUnit.a.
                    if (!jl3.c(event, SimpleGroupEvent.DELETED)) {
                        WhenBranches.noBranchMatched();
                        return null;
                    }
                    Toast.makeText(groupActivity, R.string.group_deleted, 0).show();
                    // The activity closes after the deletion toast because the group it showed no
                    // longer exists.
                    groupActivity.finish();
                }
                return KotlinUnit.a;
            }
        }
    }
}
