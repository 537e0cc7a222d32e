/*
 * Runs the action bound to a moderation pane row when invoked, choosing by the kind given at
 * construction and returning the Unit instance in every handled case. Kinds 2 and 4 read the
 * account from the view model's current state at run time, so a row bound before the account
 * loaded still works once it has; with no account they do nothing. Navigation goes through the
 * hosting activity's animated start, and an unknown kind throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Network;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;
import com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity;
import com.fenbevex.tusky.components.compose.view.ComposeSplitLayout;

import java.util.Set;
import java.util.UUID;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.StateFlow;

/**
 * AdminActionTask's kinds 2 to 5, moved out of that merged task: the moderation pane's rows
 * (ModerationListAdapter's moderation list): a fact row that opens the inviter (kind 2), an action row
 * (kind 3), the account's links: profile, posts, all reports (kind 4), and a role's removal (kind 5).
 */
public final class ModerationRowAction implements Supplier {

  public final byte kind;
  /**
   * Kinds 2 to 4 take the list adapter first and the bound row second; kind 5 takes the fragment
   * first and the role second.
   */
  public final Object first, second;

  public ModerationRowAction(Object first, Object second, byte kind) {
    this.kind  = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object get() {
    int s = -1;
    int count = 0;
    String ss = null;
    switch (kind) {
    case 2:
      ModerationListAdapter inputOutput = (ModerationListAdapter) first;
      Fact field = (Fact) second;
      ModerationFragment moderationFragment = (ModerationFragment) inputOutput.owner;
      moderationFragment.getClass();
      // Only the invitedBy fact opens anything, and only when the account records an inviter,
      // whose entry then opens in the accounts section.
      if (Objects2.equalsNullSafe(field.id, "invitedBy")) {
        Account2 t = ((AdminAccountState) ((StateFlow) moderationFragment.getViewModel().getReadOnlyState()).getValue()).account;
        if (t != null) {
          String inviterId = t.invitedById;
          if (inviterId != null) {
            Intent inviterIntent = BadgeFactory.createIntent(moderationFragment.requireContext(), moderationFragment.getAccountId(), AdminSection2.ACCOUNTS, inviterId);
            ((ThemedBaseActivity) moderationFragment.requireActivity()).startActivityWithAnimation(inviterIntent);
          }
        }
      }
      return UnitObject.instance;
    case 3:
      ModerationListAdapter outputToAdapt = (ModerationListAdapter) first;
      // An action row passes its stored action straight to the fragment's performAction.
      ActionItem displayContent = (ActionItem) second;
      ((ModerationFragment) outputToAdapt.owner).performAction(displayContent.action);
      return UnitObject.instance;
    case 4:
      ModerationListAdapter outboxAdapter = (ModerationListAdapter) first;
      Link link = (Link) second;
      ModerationFragment moderationFragment2 = (ModerationFragment) outboxAdapter.owner;
      moderationFragment2.getClass();
      Account2 acc = ((AdminAccountState) ((StateFlow) moderationFragment2.getViewModel().getReadOnlyState()).getValue()).account;
      if (acc != null) {
        String idStr = acc.id;
        // Link ids other than profile, posts and allReports fall through without effect.
        switch (link.id) {
        case "profile":
          // For an active account the in-app profile opens; otherwise the account's url is opened
          // as a link.
          if (((AdminAccountState) ((StateFlow) moderationFragment2.getViewModel().getReadOnlyState()).getValue()).isActiveAccount) {
            Context ctx = moderationFragment2.requireContext();
            long aid = moderationFragment2.getAccountId();
            // The extra joins the admin account id and the target id with a colon: admin account 3
            // and target 42 give 3:42.
            Intent intent = com.fenbevex.tusky.AccountActivity.getIntent(ctx, idStr).putExtra("adminScreenBelow", aid + ":" + idStr);
            intent.getClass();
            ((ThemedBaseActivity) moderationFragment2.requireActivity()).startActivityWithAnimation(intent);
          } else {
            LinkHelper.openLink(moderationFragment2.requireContext(), acc.url);
          }
          break;
        case "posts":
          Context postsContext = moderationFragment2.requireContext();
          long postsAccountId = moderationFragment2.getAccountId();
          // The posts screen receives the admin account, the ACCOUNTS section, the target id, and
          // its username and domain as extras.
          Intent postsIntent = new Intent(postsContext, AdminAccountPostsActivity.class)
            .putExtra("adminAccountId", postsAccountId).putExtra("adminSection", "ACCOUNTS")
            .putExtra("adminItemId", idStr).putExtra("adminPostsUsername", acc.username)
            .putExtra("adminPostsDomain", acc.domain);
          ((ThemedBaseActivity) moderationFragment2.requireActivity()).startActivityWithAnimation(postsIntent);
          break;
        case "allReports":
          Context reportsContext = moderationFragment2.requireContext();
          // Opens the reports section with no item selected, filtered to this account by id,
          // titled with its full username through the username format, and with the state filter
          // set to ALL.
          Intent reportsIntent = BadgeFactory.createIntent(reportsContext, moderationFragment2.getAccountId(), AdminSection2.REPORTS, null)
            .putExtra("adminReportsTargetId", idStr)
            .putExtra("adminReportsTargetName",
              reportsContext.getString(R.string.status_username_format, acc.fullUsername()))
            .putExtra("adminReportsState", "ALL");
          ((ThemedBaseActivity) moderationFragment2.requireActivity()).startActivityWithAnimation(reportsIntent);
          break;
        }
      }
      return UnitObject.instance;
    case 5:
      ModerationFragment moderationFragment3 = (ModerationFragment) first;
      ServerRole serverRole = (ServerRole) second;
      ModerationViewModel2 accountViewModel = moderationFragment3.getViewModel();
      // Removing a role goes through the view model's role change, with the role-taken message and
      // a task of kind 6 that carries the role.
      accountViewModel.handleRoleChange(R.string.admin_moderation_role_taken, new ModerationAction7((byte) 6, null, accountViewModel, serverRole));
      return UnitObject.instance;
    default:
      throw new IllegalArgumentException("kind " + kind);
    }
  }
}
