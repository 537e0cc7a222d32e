/*
 * Click handler whose action is picked by a byte id; owner must be an ActionSink, or the cast
 * throws. Id 0 starts approving the account: it does nothing without a ready state or when the
 * account is already APPROVING, otherwise it records APPROVING, refreshes the list and launches
 * the approval in the sink's lifecycle scope. Every other id looks up the account's sign-up route
 * and opens it, or reports it missing when none is found.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public final class ClickTask implements View.OnClickListener {
   public final byte id;
   public final ClickTarget owner;
   public final Account3 account;

   public ClickTask(ClickTarget owner, Account3 account, byte id) {
      this.id = id;
      this.owner = owner;
      this.account = account;
   }

   @Override
   public final void onClick(View view) {
      byte id = this.id;
      Account3 account = this.account;
      ClickTarget owner = this.owner;
      switch(id) {
      case 0: {
         String accountId = account.getId();
         ActionSink sink = (ActionSink)owner;
         HashMap approvalStates = sink.approvalStates;
         ReadyState service = sink.readyState;
         if(service != null) {
            Object current = approvalStates.get(accountId);
            ApprovalStatus approving = ApprovalStatus.APPROVING;
            // Checking before putting means repeated clicks launch nothing while the stored state
            // is still APPROVING.
            if(current != approving) {
               approvalStates.put(accountId, approving);
               sink.refreshList();
               CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(sink), null, null, sink.approveBlock(service, accountId), 3);
            }
         }
         return;
      }
      case 1: {
         String accountId = account.getId();
         ActionSink sink = (ActionSink)owner;
         AdminRoute route = AdminNotificationActions.forSignUp(sink.adminRoutes, accountId);
         if(route == null) {
            sink.onMissingRoute(accountId);
         } else {
            sink.onRouteFound(route);
         }
         return;
      }
      default: {
         String accountId = account.getId();
         ActionSink sink = (ActionSink)owner;
         AdminRoute route = AdminNotificationActions.forSignUp(sink.adminRoutes, accountId);
         if(route == null) {
            sink.onMissingRoute(accountId);
         } else {
            sink.onRouteFound(route);
         }
         return;
      }
      }
   }
}
