/*
 * Runs one of many small admin-screen actions, picked by the byte kind and applied to the two
 * operands stored at construction. get() casts first and second to the types that kind expects,
 * performs the action, and returns either UnitObject.instance, a boxed index, or a new paging
 * source. The kind and operand types must agree, or the casts throw ClassCastException. Most
 * branches only forward to a view model, adapter, activity or preference store, while the index
 * searches walk a list or snapshot in order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Network;

import androidx.activity.OnBackPressedCallback;
import androidx.paging.ItemSnapshotList;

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

import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import social.ree.chudsky.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

public final class AdminActionTask implements Supplier, Provider2 {

  /**
   * Selects the branch in get(); any value without its own case, including ones never listed,
   * falls through to the default branch.
   */
  public final byte kind;
  public final Object first, second;

  public AdminActionTask(Object first, Object second, byte kind) {
    this.kind  = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object get() {
    // Starts at -1, so a search that finds nothing returns -1.
    int s = -1;
    int count = 0;
    String ss = null;
    switch (kind) {
    // Kind 0 moved out to AccountStoreTask.
    case 1:
      AdminAccessBlocksActivity accessBlocksActivity = (AdminAccessBlocksActivity) first;
      AccessRuleType type = (AccessRuleType) second;
      accessBlocksActivity.viewModel().refresh(type);
      return UnitObject.instance;
    // Kinds 2 to 5 moved out to ModerationRowAction.
    // Kind 6 moved out to DomainCopyTask.
    case 7:
      ((Function1) first).invoke(second);
      return UnitObject.instance;
    // Kind 8 moved out to DomainCopyTask.
    // Kind 9 moved out to ReadOnlyConfigCopyTask.
    // Kind 10 moved out to InstanceDetailsTask.
    case 11:
      AdminInstanceFragment instanceFragment = (AdminInstanceFragment) first;
      String url = (String) second;
      ThemedBaseActivity instanceActivity = (ThemedBaseActivity) instanceFragment.requireActivity();
      // Forces a NullPointerException here if the url is null, before the link is opened.
      url.getClass();
      LinkHelper.openLink(instanceActivity, url);
      return UnitObject.instance;
    // Kind 12 moved out to InstanceDetailsTask.
    case 13:
      AdminListLayout listStateLayout = (AdminListLayout) first;
      PagedDataHolder paged = (PagedDataHolder) second;
      listStateLayout.showLoadState(paged, null);
      return UnitObject.instance;
    case 14:
      AdminModerationLogActivity moderationLogActivity = (AdminModerationLogActivity) first;
      Account2 loggedAccount = (Account2) second;
      // Loaded but not used by this branch.
      Set followActions = AdminModerationLogActivity.followActions;
      moderationLogActivity.launchAdminIntent(AdminSection2.ACCOUNTS, loggedAccount.id);
      return UnitObject.instance;
    case 15:
      PageCache taskFactory = (PageCache) first;
      Function2 entry = (Function2) second;
      // Unlike the other branches, this returns a new object rather than Unit, so callers of this
      // kind use the result.
      return new AdminPagingSource(taskFactory, entry);
    // Kinds 16 and 17 moved out to ReportMenuTask.
    // Kind 18 moved out to ReadOnlyConfigCopyTask.
    case 19:
      PagingAdapterBase outboxAdapter2 = (PagingAdapterBase) first;
      Function1 predicate = (Function1) second;
      // Returns the position of the first adapter item the predicate accepts, or -1. For example,
      // if only the item at position 2 matches, the loop stops with count 2.
      for (int position = 0; position < outboxAdapter2.getItemCount(); position++) {
        Object obj = outboxAdapter2.getItem(position);
        if (((Boolean) predicate.invoke(obj)).booleanValue()) {
          s = count;
          break;
        }
        count++;
      }
      return Integer.valueOf(s);
    case 20:
      PagedDataHolder pagedDataHolder = (PagedDataHolder) first;
      Function1 predicate2 = (Function1) second;
      ItemSnapshotList pagedSnapshot = pagedDataHolder.snapshot();
      Iterator iterator = pagedSnapshot.iterator();
      while (iterator.hasNext()) {
        Object obj2 = iterator.next();
        // Null snapshot entries (placeholders) are never passed to the predicate but still advance
        // count, so the result stays a position in the snapshot.
        if (obj2 != null) {
          if (((Boolean) predicate2.invoke(obj2)).booleanValue()) {
            s = count;
            break;
          }
        }
        count++;
      }
      return Integer.valueOf(s);
    case 21:
      AdminRoleMembersActivity adminRoleMembersActivity = (AdminRoleMembersActivity) first;
      RoleMember item = (RoleMember) second;
      RemoteStore viewModel = adminRoleMembersActivity.getViewModel();
      viewModel.getClass();
      ServerRole role = viewModel.role;
      // With no role loaded, nothing is unassigned and the branch just returns Unit.
      if (role != null) {
        // The key joins the text "unassign " with the member's account id, so each member gets its
        // own selection key.
        viewModel.selectItem(StringUtils.concat("unassign ", item.account.id), RolesActions.unassign(viewModel, role, item));
      }
      return UnitObject.instance;
    case 22:
      AdminRoleMembersActivity adminRoleMembersActivity2 = (AdminRoleMembersActivity) first;
      Account2 targetAccount = (Account2) second;
      ItemSnapshotList snapshotList = adminRoleMembersActivity2.listener.snapshot();
      Iterator iterator2 = snapshotList.iterator();
      while (true) {
        if (iterator2.hasNext()) {
          RoleMember member = (RoleMember) iterator2.next();
          // Null members and members with other account ids are skipped, but they still advance
          // the position.
          if (!Objects2.equalsNullSafe(member != null ? member.account.id : null, targetAccount.id)) {
            count++;
            continue;
          }
        } else {
          count = -1;
        }
        // Returns the matching position plus one, or -1 when there is no match. For example, a
        // match at snapshot index 2 returns 3.
        return Integer.valueOf(count >= 0 ? count + 1 : s);
      }
    case 23:
      ((Function1) first).invoke(((AdminRowItem) second).item);
      return UnitObject.instance;
    case 24:
      AdminSettingsActivity settingsActivity = (AdminSettingsActivity) first;
      String adminShellCommand = (String) second;
      String string7 = settingsActivity.getString(R.string.admin_server_settings_copy_command);
      string7.getClass();
      settingsActivity.showCopyableText(string7, adminShellCommand);
      return UnitObject.instance;
    case 25:
      Network network = (Network) first;
      NetworkMonitor networkMonitor = (NetworkMonitor) second;
      // Only the network being tracked is cleared, so losing some other network leaves the state
      // as it is.
      if (network.equals(networkMonitor.network)) {
        networkMonitor.network = null;
        networkMonitor.networkValidated = null;
        networkMonitor.unvalidated = false;
        // Recomputes the monitor's state after network, validation and unvalidated have all been
        // reset.
        networkMonitor.updateState();
      }
      return UnitObject.instance;
    case 26:
      OnBackPressedCallback stateHandler = (OnBackPressedCallback) first;
      ThemedBaseActivity hostActivity = (ThemedBaseActivity) second;
      // The callback is disabled before finish(), so it no longer takes back presses while the
      // activity closes.
      stateHandler.setEnabled(false);
      hostActivity.finish();
      return UnitObject.instance;
    // Kind 27 moved out to HolderReleaseTask.
    // Kind 28 moved out to WorkCancelTask.
    default:
      ComposeWorkspace ad = (ComposeWorkspace) first;
      ComposeSplitLayout fl = (ComposeSplitLayout) second;
      // Stores both split fractions in a single editor and writes them with apply().
      ad.preferences.edit().putFloat("composePortraitSplit", fl.getPortraitFraction()).putFloat("composeLandscapeSplit", fl.getLandscapeFraction()).apply();
      return UnitObject.instance;
    }
  }
}
