/*
 * Supplier whose get() branches on kind. Kind 0 reads an AccountManager and an Account from its
 * two untyped slots, then launches a DispatchingLambda (kind 2) holding the manager's cache and
 * the account on that cache's host. It then returns the unit object.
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
 * AdminActionTask's kind 0, moved out of that merged task: the account manager's store of an
 * account, written to its database's account table in a transaction on the database's host.
 */
public final class AccountStoreTask implements Supplier {

  /**
   * Selects the branch of get(); any value other than 0 makes get() throw
   * IllegalArgumentException.
   */
  public final byte kind;
  public final Object first, second;

  /**
   * For kind 0, first must be an AccountManager and second an Account, or the casts in get() throw
   * ClassCastException.
   */
  public AccountStoreTask(Object first, Object second, byte kind) {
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
    case 0:
      AccountManager ar = (AccountManager) first;
      Account a = (Account) second;
      DelegateHolder atc = ar.cache;
      // getClass() on the cache and the account throws NullPointerException if either is null, so
      // a missing value fails before anything is launched.
      atc.getClass();
      a.getClass();
      Coroutines2.launch(atc.host, false, true, new DispatchingLambda(atc, a, (byte) 2));
      return UnitObject.instance;
    default:
      throw new IllegalArgumentException("kind " + kind);
    }
  }
}
