/*
 * A Runnable that carries five captured objects and picks its work by kind, which is fixed by the
 * constructor that built it. Kind 0 passes each account of the account manager through a branch
 * runner and keeps every account that yields a non-null provider, together with that provider. It
 * then runs one blocking database action per kept account and hands the kept accounts to a
 * callback. Kind 1 stores options into a shared reference and, if the view is still attached,
 * submits the fragment's view model state to a handler.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import android.view.View;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeferredAction5 implements Runnable {

  /**
   * Set to 0 by the first constructor and 1 by the second. Any value other than 0 takes the
   * default branch in run.
   */
  public final byte kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;

  /**
   * The callback is stored in fourth and the second list in third, which matches the casts in case
   * 0.
   */
  public DeferredAction5(AccountManager accountRepository31, ArrayList arrayList2, ItemsCallback consumer3, BranchRunner branchRunner5, ArrayList arrayList6) {
    this.kind = 0;
    this.first = accountRepository31;
    this.second = arrayList2;
    this.fourth = consumer3;
    this.fifth = branchRunner5;
    this.third = arrayList6;
  }

  public DeferredAction5(Ref.ObjectRef client1, OptionsHolder optionsHolder2, View view3, ListItemHandler listItemHandler4, AccountsInListFragment accountsInListFragment5) {
    this.kind = 1;
    this.first = client1;
    this.second = optionsHolder2;
    this.third = view3;
    this.fourth = listItemHandler4;
    this.fifth = accountsInListFragment5;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        AccountManager accountRepository3 = (AccountManager) this.first;
        ArrayList arrayList = (ArrayList) this.second;
        ItemsCallback consumer5 = (ItemsCallback) this.fourth;
        BranchRunner branchRunner = (BranchRunner) this.fifth;
        ArrayList arrayList2 = (ArrayList) this.third;
        // Both lists grow in step, so index i of the accounts list always pairs with index i of
        // the providers list.
        for (Account account : (CopyOnWriteArrayList<Account>) accountRepository3.accounts) {
          Provider2 provider = (Provider2) branchRunner.invoke(account);
          if (provider != null) {
            arrayList.add(account);
            arrayList2.add(provider);
          }
        }
        // This runs only after filtering is complete, so the database loop sees the final account
        // list. Each call blocks until it finishes, and its numeric result is discarded.
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
          Account account = (Account) arrayList.get(index);
          index++;
          DelegateHolder remoteKeyDao3 = (DelegateHolder) accountRepository3.dao;
          ((Number) DBUtil.performBlocking(remoteKeyDao3.database, false, true, new AccountDaoAction(remoteKeyDao3, account, (byte) 0))).longValue();
        }
        // The callback receives the same list that was filled here, after every database action
        // has run.
        consumer5.accept(arrayList);
        return;
      }
      default: {
        Ref.ObjectRef client = (Ref.ObjectRef) this.first;
        OptionsHolder optionsHolder = (OptionsHolder) this.second;
        View view = (View) this.third;
        ItemHandler handler = (ListItemHandler) this.fourth;
        AccountsInListFragment fragment = (AccountsInListFragment) this.fifth;
        client.element = optionsHolder.options;
        // The options are stored even when the view is detached; only the submit is skipped.
        if (view.isAttachedToWindow()) {
          FragmentCompanion companion = AccountsInListFragment.COMPANION;
          handler.submit(fragment.getViewModel().state);
        }
      }
    }
  }
}
