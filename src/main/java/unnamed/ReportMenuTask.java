/*
 * Runs one deferred report-pane step when get is called, and returns the Unit instance. For kind
 * 16 it reads a menu item's action string and either opens the reported account's admin page,
 * shows a note-entry dialog or opens the web admin link, each guarded by the state it needs. For
 * kind 17 it asks the fragment's view model to delete a note. ReportPaneClickListener builds the
 * kind 17 task as the confirm action of its delete-note dialog.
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
 * AdminActionTask's kinds 16 and 17, moved out of that merged task: a report's menu item (open
 * the reported account, add a note, open the web admin; kind 16) and a note's deletion (kind 17).
 */
public final class ReportMenuTask implements Supplier {

  /**
   * first and second hold the adapter and link item for kind 16, or the fragment and note item for
   * kind 17; get casts them to those types, so a mismatch throws ClassCastException.
   */
  public final byte kind;
  public final Object first, second;

  public ReportMenuTask(Object first, Object second, byte kind) {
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
    case 16:
      AdminReportAdapter buttonType = (AdminReportAdapter) first;
      ActionLinkItem component = (ActionLinkItem) second;
      AdminReportFragment adminReportFragment = buttonType.actionListener;
      adminReportFragment.getClass();
      String string = component.action;
      // Switching on hashCode and then calling equals keeps a string switch correct when two
      // strings share a hash. An action string that matches none of the three falls to default and
      // does nothing.
      switch (string.hashCode()) {
      case -1374145405:
        if (string.equals("openAccount")) {
          // The report comes from the view model's current state at click time. With no report
          // loaded, or no target on it, the click is ignored.
          AdminReport rd = ((ReportsState) adminReportFragment.getViewModel().getState().getValue()).report;
          if (rd != null) {
            Account2 v = rd.target;
            if (v != null) {
              Context rdc = adminReportFragment.requireContext();
              long actualRdc = adminReportFragment.getAccountId();
              String resourceName = v.id;
              // The intent targets the accounts section, keyed by the fragment's admin account id
              // and the target account's id. The cast below requires the hosting activity to be a
              // ThemedBaseActivity.
              Intent rvi = AdminIntentsKt.buildAdminIntent(rdc, actualRdc, AdminSection2.ACCOUNTS, resourceName);
              ThemedBaseActivity rvs = (ThemedBaseActivity) adminReportFragment.requireActivity();
              rvs.startActivityWithAnimation(rvi);
            }
          }
        }
        break;
      case -1148754893:
        if (string.equals("addNote")) {
          Context tie = adminReportFragment.requireContext();
          String string5 = adminReportFragment.getString(R.string.admin_moderation_report_add_note);
          string5.getClass();
          // Only shows the dialog; StatusActionHandler kind 1 handles what is submitted.
          adminReportFragment.showDialog(MiscHelpers.createTextInputDialog(tie, string5, adminReportFragment.getString(R.string.admin_moderation_note_hint), null, adminReportFragment.getString(R.string.admin_moderation_note_explanation), adminReportFragment.getString(R.string.admin_moderation_add), new StatusActionHandler(adminReportFragment, (byte) 1), 200));
        }
        break;
      case -746636197:
        if (string.equals("webAdmin")) {
          String webAdminUrl = ((ReportsState) adminReportFragment.getViewModel().getState().getValue()).webAdminUrl;
          // No web admin URL in the state means nothing is opened.
          if (webAdminUrl != null) {
            LinkHelper.openLink(adminReportFragment.requireActivity(), webAdminUrl);
          }
        }
        break;
      default:
        break;
      }
      return UnitObject.instance;
    case 17:
      AdminReportFragment adminReportFragment2 = (AdminReportFragment) first;
      NoteItem entryAction = (NoteItem) second;
      AdminReportViewModel reportViewModel = adminReportFragment2.getViewModel();
      // The request carries the note taken from the item, and the string id is the message for a
      // successful deletion.
      reportViewModel.tryLaunchRequest("note", R.string.admin_moderation_report_did_delete_note, new NoteDeletion(reportViewModel, entryAction.note));
      return UnitObject.instance;
    default:
      // Only kinds 16 and 17 are handled; anything else throws IllegalArgumentException naming the
      // kind.
      throw new IllegalArgumentException("kind " + kind);
    }
  }
}
