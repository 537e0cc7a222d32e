/*
 * Function reference whose a() turns an Account3 into a new AccountEntry; ACCOUNT_CONSTRUCTOR is
 * the shared instance, with arity 1.
 */
package unnamed;

public final class AccountConstructorRef extends FunctionReferenceBase implements fz2 {
   public static final AccountConstructorRef ACCOUNT_CONSTRUCTOR = new AccountConstructorRef(
      1,
      AccountEntry.class,
      "<init>",
      "<init>(Lcom/fenbevex/tusky/entity/Account;)V",
      0
   );

   public AccountConstructorRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object a(Object value) {
      Account3 account = (Account3)value;
      // A null input throws NullPointerException here, before any entry is built.
      account.getClass();
      return new AccountEntry(account);
   }
}
