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
 * AdminActionTask's kinds 10 and 12, moved out of that merged task: an instance row's click
 * (kind 10) and the instance pane's opening of a restriction in the restriction editor (kind 12).
 */
public final class InstanceDetailsTask implements Supplier {

  public final byte kind;
  public final Object first, second;

  public InstanceDetailsTask(Object first, Object second, byte kind) {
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
    case 10:
      // The instances list's row: the server (Pleroma's InstanceDetails or GoToSocial's
      // ServerIdentity) goes to the list's listener.
      InstancesAdapter instanceViewHolder = (InstancesAdapter) first;
      Object instanceDetails = second;
      instanceViewHolder.listener.invoke(instanceDetails);
      return UnitObject.instance;
    case 12:
      AdminInstanceFragment instanceFragment2 = (AdminInstanceFragment) first;
      // The server's restriction is kept under its domain, which the editor takes as the item id.
      FederationTarget restriction = (FederationTarget) second;
      String restrictionId = restriction.domain;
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
      instanceFragment2.instancePostsLauncher.launch(editorIntent);
      return UnitObject.instance;
    default:
      throw new IllegalArgumentException("kind " + kind);
    }
  }
}
