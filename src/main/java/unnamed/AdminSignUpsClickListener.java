/*
 * Handles taps on one sign-up row, with one listener class serving four actions chosen by kind.
 * Kind 0 approves the account through the view model. Kind 1 runs the default admin action for the
 * account on the activity's coroutine scope. Kind 2 toggles the account's selection. Any other
 * kind toggles the selection while some accounts are already selected, and otherwise opens the
 * account's detail with a queue of the sign-ups that follow it. The adapter supplies the activity
 * and the current selection, and the account is fixed at construction, so each row needs its own
 * instance.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;

import java.util.ArrayList;
import java.util.List;

public final class AdminSignUpsClickListener implements View.OnClickListener {
   /**
    * Picks the branch in onClick: 0 approve, 1 default action, 2 toggle selection, any other value
    * open or toggle.
    */
   public final byte kind;
   public final AdminSignUpsAdapter host;
   public final Account2 account;

   public AdminSignUpsClickListener(AdminSignUpsAdapter host, Account2 account, byte kind) {
      this.kind = kind;
      this.host = host;
      this.account = account;
   }

   @Override
   public final void onClick(View view) {
      byte kind = this.kind;
      Account2 account = this.account;
      AdminSignUpsAdapter adapter = this.host;
      switch (kind) {
         case 0: {
            AdminSignUpsActivity activity = adapter.activity;
            AdminAccountViewModel viewModel = activity.getViewModel();
            AccountActionRequest request = new AccountActionRequest(AdminAction.APPROVE);
            FlagType flag = FlagType.forAccount(account);
            // The view model gets the account's flag and a task built from the view model, the
            // account and the approve request.
            viewModel.selectItem(flag, new TaskDispatchCoroutine(viewModel, account, request, null, (byte)6));
            break;
         }
         case 1: {
            AdminSignUpsActivity activity = adapter.activity;
            // The header (SignUpsHeader, the first commit's admin state) gives the server family.
            SignUpsHeader state = activity.getViewModel().getPendingAccount().getValue();
            // Nothing happens while the header state or its instance is missing, when there is no
            // filter policy, or when getDefault returns null for this account.
            if (state != null) {
               ApiType scope = state.getInstance();
               if (scope != null) {
                  SelectionViewModel viewModel = activity.getViewModel();
                  AccountFilterPolicy policy = viewModel.currentAccount;
                  AdminAction action;
                  if (policy != null) {
                     action = AdminAction.getDefault(policy, viewModel.getRoleState().getValue(), account);
                  } else {
                     action = null;
                  }

                  if (action != null) {
                     CoroutineLauncher.launch(Utils.getOrStartSharedFlow(activity), null, null, new RetrieveAction(activity, account, action, scope, null, (byte)9), 3);
                  }
               }
            }
            break;
         }
         case 2:
            adapter.activity.toggleSignUpSelection(account);
            break;
         default: {
            // While any account is selected, a tap changes the selection instead of opening the
            // account.
            boolean empty = adapter.selectedAccounts.isEmpty();
            AdminSignUpsActivity activity = adapter.activity;
            if (!empty) {
               activity.toggleSignUpSelection(account);
            } else {
               String accountId = account.id;
               FragmentHost detail = activity.getDetailFragment();
               // Tapping the account already shown in the detail fragment does nothing.
               if (!DrawerUtils.equalsNullSafe(accountId, detail != null ? detail.getAdminItemId() : null)) {
                  // The loop works on a copy of the list controller's current snapshot and leaves
                  // index at the first position whose id equals the tapped id, or at -1 when no
                  // item matches.
                  ArrayList accounts = new ArrayList(activity.listController.snapshot().getItems());
                  int size = accounts.size();
                  int index = 0;
                  int position = 0;
                  while (true) {
                     if (position >= size) {
                        index = -1;
                        break;
                     }

                     Object item = accounts.get(position);
                     position++;
                     if (DrawerUtils.equalsNullSafe(((Account2)item).id, accountId)) {
                        break;
                     }

                     index++;
                  }

                  // queue the accounts after the opened one, or all of them if it is not in the list
                  index++;
                  // Example: the tapped id at position 2 of 5 gives index 3, so items 3 and 4 are
                  // queued; a tapped id that is not found gives -1, then 0, so the whole list is
                  // queued.
                  Iterable following = CollectionUtils.subListFrom(accounts, index);
                  ArrayList ids = new ArrayList<>(CollectionUtils2.sizeOrDefault(following, 10));
                  for (Account2 item : (Iterable<Account2>)following) {
                     ids.add(item.id);
                  }

                  // At most 100 ids reach the bundle, so 250 following accounts keep only the
                  // first 100.
                  List queue = CollectionUtils.take(ids, 100);
                  Bundle bundle = new Bundle();
                  bundle.putStringArrayList("adminSignUpQueue", new ArrayList<>(queue));
                  BadgeFactory.open(activity, AdminSection2.SIGN_UPS, accountId, bundle);
               }
            }
            break;
         }
      }

   }
}
