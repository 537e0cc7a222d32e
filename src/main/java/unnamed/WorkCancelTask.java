/*
 * Supplier whose get branches on a kind byte, with one branch, kind 28. That branch takes a
 * ProgressHolder and a request UUID and builds an ActivityFactory (kind 13) from them. It wraps
 * that in a CompletableSignal (kind 12) and runs it through the holder's database
 * runInTransaction. Afterwards it calls Scheduler.schedule with the holder's configuration,
 * database and schedulers. The order is fixed: scheduling comes only after the transaction call
 * has returned.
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
 * AdminActionTask's kind 28, moved out of that merged task: cancels the work of a request id in a
 * transaction, then schedules the remaining work.
 */
public final class WorkCancelTask implements Supplier {

  /**
   * Selects get's branch; every value other than 28 throws IllegalArgumentException.
   */
  public final byte kind;
  /**
   * Untyped inputs: for kind 28, first must be a ProgressHolder and second a UUID, or the casts in
   * get throw ClassCastException.
   */
  public final Object first, second;

  public WorkCancelTask(Object first, Object second, byte kind) {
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
    case 28:
      ProgressHolder holder = (ProgressHolder) first;
      UUID requestId = (UUID) second;
      AccountRepository2 accountRepository = holder.database;
      // Throws NullPointerException when the holder has no database, before any step is built or
      // run.
      accountRepository.getClass();
      ActivityFactory factory = new ActivityFactory(holder, requestId, (byte) 13);
      accountRepository.runInTransaction(new CompletableSignal(factory, (byte) 12));
      // Runs only after runInTransaction has returned, so scheduling follows the transaction's
      // work.
      Scheduler.schedule(holder.configuration, holder.database, holder.schedulers);
      // The supplier's value is the Unit singleton, since kind 28 has no result of its own.
      return UnitObject.instance;
    default:
      throw new IllegalArgumentException("kind " + kind);
    }
  }
}
