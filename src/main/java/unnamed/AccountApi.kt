package unnamed

/**
 * The server access of the account a status is composed for, when it is not the active one. The
 * app's client sends every request to the active account's server, so the send service posts a
 * status through it; this keeps which account was picked.
 */
class AccountApi(@JvmField val account: Account) {
    /** Makes the access of an account. */
    class Factory {
        fun create(account: Account): AccountApi = AccountApi(account)
    }
}
