/*
 * Keeps a list item only when its identifier equals the stored account id; the adapter and
 * position arguments are never read.
 */
package unnamed;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

public final class AccountIdPredicate implements FilterPredicate {
   public final long accountId;

   public AccountIdPredicate(long accountId) {
      this.accountId = accountId;
   }

   @Override
   public boolean matches(IAdapter adapter, IItem item, int position) {
      // The getClass call is a null check: a null item throws NullPointerException before the
      // identifier is read.
      item.getClass();
      return item.getIdentifier() == this.accountId;
   }
}
