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
 * One class carries many small actions, and `kind` chooses which one `get()` runs. `first` and
 * `second` are that action's two arguments, cast to whatever that case expects. Most cases return
 * `UnitObject.instance`. Cases 19, 20 and 22 return an Integer position, and case 15 returns a new
 * task. Any kind not matched by a case runs the `default` branch.
 */
public final class AdminActionTask implements Supplier {

  public final byte kind;
  public final Object first, second;

  /**
   * Arguments come in the order first, second, kind. The pair must match the types the chosen case
   * casts to, or `get()` throws ClassCastException.
   */
  public AdminActionTask(Object first, Object second, byte kind) {
    this.kind  = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object get() {
    // Locals shared by the cases: `s` starts at -1 as the "not found" result, `count` is the
    // running index, and `ss` holds command text to show.
    int s = -1;
    int count = 0;
    String ss = null;
    switch (kind) {
    case 0:
      AccountManager ar = (AccountManager) first;
      Account a = (Account) second;
      AccountCache atc = (AccountCache) ar.cache;
      // `getClass()` calls throughout serve as null checks: a null reference throws
      // NullPointerException here, before any work is launched.
      atc.getClass();
      a.getClass();
      Coroutines2.launch(atc.host, false, true, new DispatchingLambda(atc, a, (byte) 2));
      return UnitObject.instance;
    case 1:
      AdminAccessBlocksActivity accessBlocksActivity = (AdminAccessBlocksActivity) first;
      AccessRuleType type = (AccessRuleType) second;
      accessBlocksActivity.viewModel().selectRuleType(type);
      return UnitObject.instance;
    case 2:
      OutboxAdapter inputOutput = (OutboxAdapter) first;
      Fact field = (Fact) second;
      ModerationFragment moderationFragment = (ModerationFragment) inputOutput.owner;
      moderationFragment.getClass();
      // Only the "invitedBy" field acts. Nothing happens when there is no loaded account or no
      // inviter id.
      if (Objects2.equalsNullSafe(field.id, "invitedBy")) {
        Account2 t = ((AdminAccountState) ((StateFlow) moderationFragment.getViewModel().uiState.state).getValue()).account;
        if (t != null) {
          String inviterId = t.invitedById;
          if (inviterId != null) {
            Intent inviterIntent = AdminIntents.createIntent(moderationFragment.requireContext(), moderationFragment.getAccountId(), AdminSection2.ACCOUNTS, inviterId);
            ((BaseActivity) moderationFragment.requireActivity()).launchIntent(inviterIntent);
          }
        }
      }
      return UnitObject.instance;
    case 3:
      OutboxAdapter outputToAdapt = (OutboxAdapter) first;
      ActionItem displayContent = (ActionItem) second;
      ((ModerationFragment) outputToAdapt.owner).onActionSelected(displayContent.id);
      return UnitObject.instance;
    case 4:
      OutboxAdapter outboxAdapter = (OutboxAdapter) first;
      Link link = (Link) second;
      ModerationFragment moderationFragment2 = (ModerationFragment) outboxAdapter.owner;
      moderationFragment2.getClass();
      Account2 acc = ((AdminAccountState) ((StateFlow) moderationFragment2.getViewModel().uiState.state).getValue()).account;
      if (acc != null) {
        String idStr = acc.id;
        // Unknown link ids fall through and do nothing, as does a missing account.
        switch (link.id) {
        case "profile":
          if (((AdminAccountState) ((StateFlow) moderationFragment2.getViewModel().uiState.state).getValue()).openProfileInApp) {
            Context ctx = moderationFragment2.requireContext();
            long aid = moderationFragment2.getAccountId();
            // The extra joins the admin account id and the target id with a colon, e.g. 5 and
            // "abc" give "5:abc".
            Intent intent = UiHelpers.accountIntent(ctx, idStr).putExtra("adminScreenBelow", aid + ":" + idStr);
            intent.getClass();
            ((BaseActivity) moderationFragment2.requireActivity()).launchIntent(intent);
          } else {
            LinkHelper.openLink(moderationFragment2.requireContext(), acc.url);
          }
          break;
        case "posts":
          Context postsContext = moderationFragment2.requireContext();
          long postsAccountId = moderationFragment2.getAccountId();
          Intent postsIntent = new Intent(postsContext, AdminAccountPostsActivity.class)
            .putExtra("adminAccountId", postsAccountId).putExtra("adminSection", "ACCOUNTS")
            .putExtra("adminItemId", idStr).putExtra("adminPostsUsername", acc.username)
            .putExtra("adminPostsDomain", acc.domain);
          ((BaseActivity) moderationFragment2.requireActivity()).launchIntent(postsIntent);
          break;
        case "allReports":
          Context reportsContext = moderationFragment2.requireContext();
          Intent reportsIntent = AdminIntents.createIntent(reportsContext, moderationFragment2.getAccountId(), AdminSection2.REPORTS, null)
            .putExtra("adminReportsTargetId", idStr)
            .putExtra("adminReportsTargetName",
              reportsContext.getString(R.string.status_username_format, acc.fullUsername()))
            .putExtra("adminReportsState", "ALL");
          ((BaseActivity) moderationFragment2.requireActivity()).launchIntent(reportsIntent);
          break;
        }
      }
      return UnitObject.instance;
    case 5:
      ModerationFragment moderationFragment3 = (ModerationFragment) first;
      ServerRole serverRole = (ServerRole) second;
      AdminAccountViewModel accountViewModel = moderationFragment3.getViewModel();
      accountViewModel.runModerationAction(R.string.admin_moderation_role_taken, new ModerationAction7((byte) 6, null, accountViewModel, serverRole));
      return UnitObject.instance;
    // Kind 6 moved out to DomainCopyTask.
    case 7:
      ((Function1) first).invoke(second);
      return UnitObject.instance;
    // Kind 8 moved out to DomainCopyTask.
    case 9:
      FederationState state = (FederationState) first;
      AdminFederationActivity activity = (AdminFederationActivity) second;
      ConfigSourceState source = state.config.source;
      int t2s9;
      // A null source maps to -1 and shows nothing. Mapped value 1 or 2 picks a command, 3 shows
      // nothing, and any other value is treated as unreachable and returns null.
      if (source == null) {
        t2s9 = -1;
      } else {
        t2s9 = SoftwareMappings.$SwitchMap$unnamed$t32[source.ordinal()];
      }
      if (t2s9 != -1) {
        if (t2s9 == 1) {
          ss = "config :pleroma, configurable_from_database: true";
        } else if (t2s9 == 2) {
          ss = "pleroma_ctl config migrate_to_db";
        } else if (t2s9 != 3) {
          Assertions.unreachable();
          return null;
        }
      }
      // `ss` stays null for -1 and 3, so the dialog only opens when a command was chosen.
      if (ss != null) {
        String string2 = activity.getString(R.string.admin_federation_read_only_title);
        string2.getClass();
        activity.showCopyableText(string2, ss);
      }
      return UnitObject.instance;
    case 10:
      InstanceViewHolder instanceViewHolder = (InstanceViewHolder) first;
      InstanceDetails instanceDetails = (InstanceDetails) second;
      instanceViewHolder.onItemClick.invoke(instanceDetails);
      return UnitObject.instance;
    case 11:
      AdminInstanceFragment instanceFragment = (AdminInstanceFragment) first;
      String url = (String) second;
      BaseActivity instanceActivity = (BaseActivity) instanceFragment.requireActivity();
      url.getClass();
      LinkHelper.openLink(instanceActivity, url);
      return UnitObject.instance;
    case 12:
      AdminInstanceFragment instanceFragment2 = (AdminInstanceFragment) first;
      EmailBlocked restriction = (EmailBlocked) second;
      String restrictionId = restriction.id;
      Context editorContext = instanceFragment2.requireContext();
      long editorAccountId = instanceFragment2.getAccountId();
      Intent editorIntent = new Intent(editorContext, AdminRestrictionEditorActivity.class)
        .putExtra("adminAccountId", editorAccountId).putExtra("adminSection", "FEDERATION");
      // The item id extra is added only when the restriction has an id. Otherwise the editor is
      // launched without one.
      if (restrictionId != null) {
        editorIntent.putExtra("adminItemId", restrictionId);
      }
      editorIntent.getClass();
      instanceFragment2.editorLauncher.launch(editorIntent);
      return UnitObject.instance;
    case 13:
      AdminListLayout listStateLayout = (AdminListLayout) first;
      PagedDataHolder paged = (PagedDataHolder) second;
      listStateLayout.showState(paged, null);
      return UnitObject.instance;
    case 14:
      AdminModerationLogActivity moderationLogActivity = (AdminModerationLogActivity) first;
      Account2 loggedAccount = (Account2) second;
      Set followActions = AdminModerationLogActivity.followActions;
      moderationLogActivity.launchAdminIntent(AdminSection2.ACCOUNTS, loggedAccount.id);
      return UnitObject.instance;
    case 15:
      AccountTaskFactory taskFactory = (AccountTaskFactory) first;
      SendMessageAction entry = (SendMessageAction) second;
      return new AccountCacheTask(taskFactory.owner, new ActionLambda(taskFactory, (byte) 10), entry);
    case 16:
      ReportActionAdapter buttonType = (ReportActionAdapter) first;
      ReportMenuItem component = (ReportMenuItem) second;
      AdminReportFragment adminReportFragment = buttonType.fragment;
      adminReportFragment.getClass();
      String string = component.id;
      // Switching on `hashCode()` alone could match a different string with the same hash, so each
      // branch also checks `equals`. Unrecognised ids are ignored.
      switch (string.hashCode()) {
      case -1374145405:
        if (string.equals("openAccount")) {
          AbuseReport rd = ((ReportsState) ((StateFlow) adminReportFragment.getViewModel().uiState.state).getValue()).report;
          if (rd != null) {
            Account2 v = rd.targetAccount;
            if (v != null) {
              Context rdc = adminReportFragment.requireContext();
              long actualRdc = adminReportFragment.getAccountId();
              String resourceName = v.id;
              Intent rvi = AdminIntents.createIntent(rdc, actualRdc, AdminSection2.ACCOUNTS, resourceName);
              BaseActivity rvs = (BaseActivity) adminReportFragment.requireActivity();
              rvs.launchIntent(rvi);
            }
          }
        }
        break;
      case -1148754893:
        if (string.equals("addNote")) {
          Context tie = adminReportFragment.requireContext();
          String string5 = adminReportFragment.getString(R.string.admin_moderation_report_add_note);
          string5.getClass();
          adminReportFragment.showDialog(UiHelpers.createTextInputDialog(tie, string5, adminReportFragment.getString(R.string.admin_moderation_note_hint), null, adminReportFragment.getString(R.string.admin_moderation_note_explanation), adminReportFragment.getString(R.string.admin_moderation_add), new ReportNoteCallback(adminReportFragment, (byte) 1), 200));
        }
        break;
      case -746636197:
        if (string.equals("webAdmin")) {
          String webAdminUrl = ((ReportsState) ((StateFlow) adminReportFragment.getViewModel().uiState.state).getValue()).webAdminUrl;
          if (webAdminUrl != null) {
            LinkHelper.openLink((BaseActivity) adminReportFragment.requireActivity(), webAdminUrl);
          }
        }
        break;
      default:
        break;
      }
      return UnitObject.instance;
    case 17:
      AdminReportFragment adminReportFragment2 = (AdminReportFragment) first;
      ReportAction entryAction = (ReportAction) second;
      AdminReportViewModel reportViewModel = adminReportFragment2.getViewModel();
      // The "note" key and the message resource are passed together to the deletion runner.
      reportViewModel.runDeletion("note", R.string.admin_moderation_report_did_delete_note, new SuspendingAction29((byte) 21, null, reportViewModel, entryAction));
      return UnitObject.instance;
    case 18:
      FederationState federationState2 = (FederationState) first;
      AdminRestrictionEditorActivity restrictionEditorActivity = (AdminRestrictionEditorActivity) second;
      ConfigSourceState softwareConfig = federationState2.config.source;
      int t2s;
      if (softwareConfig == null) {
        t2s = -1;
      } else {
        t2s = SoftwareMappings.$SwitchMap$unnamed$t32[softwareConfig.ordinal()];
      }
      // Same mapping as case 9, shown on the restriction editor instead. Changes to one should be
      // made to both.
      if (t2s != -1) {
        if (t2s == 1) {
          ss = "config :pleroma, configurable_from_database: true";
        } else if (t2s == 2) {
          ss = "pleroma_ctl config migrate_to_db";
        } else if (t2s != 3) {
          Assertions.unreachable();
          return null;
        }
      }
      if (ss != null) {
        String string6 = restrictionEditorActivity.getString(R.string.admin_federation_read_only_title);
        string6.getClass();
        restrictionEditorActivity.showCopyableText(string6, ss);
      }
      return UnitObject.instance;
    case 19:
      OutboxAdapterSource outboxAdapter2 = (OutboxAdapterSource) first;
      Function1 predicate = (Function1) second;
      // Returns the index of the first item the predicate accepts, or -1 if none. For example,
      // items [a, b, c] with only b accepted give 1.
      for (Object obj : ((ItemSnapshotList) outboxAdapter2.snapshotList).items) {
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
      SnapshotList pagedSnapshot = pagedDataHolder.snapshot();
      EnumIterator iterator = new EnumIterator(pagedSnapshot, (byte) 0);
      while (iterator.hasNext()) {
        Object obj2 = iterator.next();
        // Null slots are counted but never passed to the predicate. The result is therefore still
        // a position in the full snapshot.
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
      Item item = (Item) second;
      AdminRoleMembersViewModel viewModel = adminRoleMembersActivity.getViewModel();
      viewModel.getClass();
      ServerRole role = viewModel.role;
      // Nothing happens when the view model has no role. The action is keyed as "unassign " plus
      // the member's account id.
      if (role != null) {
        viewModel.launchAction(Text.concat("unassign ", item.account.id), new ItemSyncContinuation(viewModel, role, item, null, (byte) 2));
      }
      return UnitObject.instance;
    case 22:
      AdminRoleMembersActivity adminRoleMembersActivity2 = (AdminRoleMembersActivity) first;
      Account2 targetAccount = (Account2) second;
      SnapshotList snapshotList = adminRoleMembersActivity2.listAdapter.snapshot();
      EnumIterator iterator2 = new EnumIterator(snapshotList, (byte) 0);
      while (true) {
        if (iterator2.hasNext()) {
          Item member = (Item) iterator2.next();
          // Null slots compare with a null id. Every slot that does not match advances `count`.
          if (!Objects2.equalsNullSafe(member != null ? member.account.id : null, targetAccount.id)) {
            count++;
            continue;
          }
        } else {
          // Running off the end sets -1, so the return below yields `s` (-1).
          count = -1;
        }
        // A match returns a 1-based position: a match at index 2 returns 3.
        return Integer.valueOf(count >= 0 ? count + 1 : s);
      }
    case 23:
      ((Function1) first).invoke(((AdminRowItem) second).value);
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
      // State is cleared only when the lost network is the tracked one. Losing some other network
      // leaves the current state intact.
      if (network.equals(networkMonitor.network)) {
        networkMonitor.network = null;
        networkMonitor.networkValidated = null;
        networkMonitor.unvalidated = false;
        // The fields are reset before `updateState()` so the update sees the cleared values.
        networkMonitor.updateState();
      }
      return UnitObject.instance;
    case 26:
      StateHandler stateHandler = (StateHandler) first;
      BaseActivity hostActivity = (BaseActivity) second;
      stateHandler.setEnabled(false);
      hostActivity.finish();
      return UnitObject.instance;
    case 27:
      ChannelFlows2 flow = (ChannelFlows2) first;
      ChannelHolder bufferHolder = (ChannelHolder) second;
      HolderRegistry registry = flow.registry;
      // Removal, the emptiness test and `release()` happen under one lock, so no holder can be
      // added between the last removal and the release.
      synchronized (registry.lock) {
        // Release happens only when this call actually removed the holder and the set is now
        // empty. A repeated removal of the same holder therefore cannot release twice.
        if (registry.holders.remove(bufferHolder)) {
          if (registry.holders.isEmpty()) {
            registry.release();
          }
        }
      }
      return UnitObject.instance;
    case 28:
      ProgressHolder holder = (ProgressHolder) first;
      UUID requestId = (UUID) second;
      AccountRepository2 accountRepository = holder.database;
      accountRepository.getClass();
      ActivityFactory factory = new ActivityFactory(holder, requestId, (byte) 13);
      // The transaction runs first and scheduling follows, so the scheduler runs after the
      // transaction call returns.
      accountRepository.runInTransaction(new CompletableSignal(factory, (byte) 12));
      Scheduler.schedule(holder.configuration, holder.database, holder.schedulers);
      return UnitObject.instance;
    default:
      ComposeWorkspace ad = (ComposeWorkspace) first;
      ComposeSplitLayout fl = (ComposeSplitLayout) second;
      // Both split fractions are saved under separate keys. `apply()` commits asynchronously, so
      // this call does not wait for the write.
      ad.preferences.edit().putFloat("composePortraitSplit", fl.getPortraitFraction()).putFloat("composeLandscapeSplit", fl.getLandscapeFraction()).apply();
      return UnitObject.instance;
    }
  }
}
