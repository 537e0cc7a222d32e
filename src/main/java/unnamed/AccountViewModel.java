/*
 * Fetcher subclass that checks the server info repository and account manager for null, hands all
 * four collaborators to the superclass, and keeps the account.
 */
package unnamed;

public final class AccountViewModel extends Fetcher {
    public final Account account;

    public AccountViewModel(Account account, InstanceRoutingApi instanceRoutingApi, ServerInfoRepository accountEntity2, AccountManager fetcherConfig) {
        super(instanceRoutingApi, fetcherConfig, accountEntity2, account);
        accountEntity2.getClass();
        fetcherConfig.getClass();
        this.account = account;
    }
}
