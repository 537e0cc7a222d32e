/*
 * Removes one buffer holder from the registry of a ChannelFlows2 and releases the registry once
 * that removal leaves it empty. first carries the flow, second the holder, and kind picks the
 * case; only 27 is handled.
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
 * AdminActionTask's kind 27, moved out of that merged task: a buffer holder's removal from its
 * registry, releasing the registry once its last holder is gone.
 */
public final class HolderReleaseTask implements Supplier {

  public final byte kind;
  public final Object first, second;

  public HolderReleaseTask(Object first, Object second, byte kind) {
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
    case 27:
      ChannelFlows2 flow = (ChannelFlows2) first;
      ChannelHolder bufferHolder = (ChannelHolder) second;
      HolderRegistry registry = flow.registry;
      // The removal and the empty check run under the registry's lock, so both see the same set.
      synchronized (registry.lock) {
        // Only a removal that took place leads to a release: a holder already gone gives false, so
        // a second call with it releases nothing again.
        if (registry.holders.remove(bufferHolder)) {
          // Example: holders {A, B}; removing A leaves B and nothing is released; removing B
          // empties the set and releases.
          if (registry.holders.isEmpty()) {
            registry.release();
          }
        }
      }
      return UnitObject.instance;
    // Any other kind throws IllegalArgumentException naming it.
    default:
      throw new IllegalArgumentException("kind " + kind);
    }
  }
}
