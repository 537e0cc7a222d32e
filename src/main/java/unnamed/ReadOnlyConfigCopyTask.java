/*
 * Shows copyable text on one of two admin screens, chosen by kind. A switch table maps the state's
 * access source to a command string, and if a command is found the activity shows it under the
 * read-only title. Kind 9 uses an AdminFederationActivity and kind 18 an
 * AdminRestrictionEditorActivity; both return the Unit object, and any other kind throws.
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
 * AdminActionTask's kinds 9 and 18, moved out of that merged task: a read-only restrictions
 * notice's copy action shows the command that makes the server's configuration writable, on the
 * federation screen (kind 9) or the restriction editor (kind 18).
 */
public final class ReadOnlyConfigCopyTask implements Supplier {

  /**
   * Picks the branch of get; only 9 and 18 are handled.
   */
  public final byte kind;
  /**
   * first is the DomainInfo and second the activity; only the casts in get check their types.
   */
  public final Object first, second;

  public ReadOnlyConfigCopyTask(Object first, Object second, byte kind) {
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
    case 9:
      DomainInfo state = (DomainInfo) first;
      AdminFederationActivity activity = (AdminFederationActivity) second;
      ConfigSourceState source = state.access.source;
      int t2s9;
      // A null source gives -1, so no command is chosen and nothing is shown.
      if (source == null) {
        t2s9 = -1;
      } else {
        // The table turns the source's ordinal into a case number: 1 and 2 each pick a command, 3
        // picks none, and any other number counts as impossible.
        t2s9 = SoftwareMappings.$SwitchMap$unnamed$t32[source.ordinal()];
      }
      if (t2s9 != -1) {
        if (t2s9 == 1) {
          ss = "config :pleroma, configurable_from_database: true";
        } else if (t2s9 == 2) {
          ss = "pleroma_ctl config migrate_to_db";
        } else if (t2s9 != 3) {
          // After Assertions.unreachable, get returns null rather than the Unit object.
          Assertions.unreachable();
          return null;
        }
      }
      // Text is shown only when a command was picked; case 3 and a null source show nothing.
      if (ss != null) {
        String string2 = activity.getString(R.string.admin_federation_read_only_title);
        string2.getClass();
        activity.showCopyableText(string2, ss);
      }
      return UnitObject.instance;
    case 18:
      DomainInfo federationState2 = (DomainInfo) first;
      AdminRestrictionEditorActivity restrictionEditorActivity = (AdminRestrictionEditorActivity) second;
      ConfigSourceState softwareConfig = federationState2.access.source;
      int t2s;
      if (softwareConfig == null) {
        t2s = -1;
      } else {
        t2s = SoftwareMappings.$SwitchMap$unnamed$t32[softwareConfig.ordinal()];
      }
      // Same mapping and commands as kind 9, shown on the restriction editor.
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
    default:
      // Any kind other than 9 or 18 fails at once instead of returning a value.
      throw new IllegalArgumentException("kind " + kind);
    }
  }
}
