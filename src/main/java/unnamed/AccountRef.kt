package unnamed

/** An account a report filter names (the reports about it, or by it): its id and the handle the chips show. */
data class AccountRef(@JvmField val id: String, @JvmField val acct: String)
