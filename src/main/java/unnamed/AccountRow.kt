package unnamed

/** A stored account (a StoredAccount row): an owner's account JSON under its id, with its acct, domain and cache times. */
data class AccountRow(
    val owner: Long,
    val id: String,
    val json: String,
    val acct: String,
    val domain: String?,
    val complete: Boolean,
    val fetchedAt: Long,
    val startedAt: Long,
    val version: Long,
)
