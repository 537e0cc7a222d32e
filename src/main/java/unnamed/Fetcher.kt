package unnamed

/**
 * The compose bar's view model for one account (the chat's, AccountViewModel): the compose
 * screen's, whose account is the given one rather than the active one. The account's server API
 * it is given is not read: the base's uploads go through the app's client.
 */
open class Fetcher(
    api: InstanceRoutingApi,
    accountManager: AccountManager,
    serverInfoRepository: ServerInfoRepository,
    account: Account,
) : ComposeViewModel(accountManager, serverInfoRepository) {
    init {
        selectedAccount = account
    }
}
