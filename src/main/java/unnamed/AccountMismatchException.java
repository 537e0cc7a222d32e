/*
 * An IllegalStateException whose message names the account id of a request that was sent as a
 * different account.
 */
package unnamed;

public final class AccountMismatchException extends IllegalStateException {
  public AccountMismatchException(long accountId) {
    super(StringConcatHelper.i(accountId, "The request for account ", " went out as another account"));
  }
}
