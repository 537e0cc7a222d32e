package unnamed;

public final class AccountIdPredicate implements FilterPredicate {
   public final long accountId;

   public AccountIdPredicate(long accountId) {
      this.accountId = accountId;
   }

   @Override
   public boolean matches(DrawerItemAdapter adapter, AbstractDrawerItem item, int position) {
      item.getClass();
      return item.identifier == this.accountId;
   }
}
