package unnamed

/**
 * An account as another server's answer gives it (RemoteAccountTypeToken and PagingDataHolder type it
 * for Gson; BranchRunner resolves a mention's account from it): its acct, its page and its profile link.
 */
data class RemoteAccount(val acct: String?, val url: String?, val profileUrl: String?)
