package unnamed

/**
 * The accounts [accountId] features on its profile (kind 0), or those the user follows that follow
 * it (kind 1), all in one page.
 */
class AccountPageLoader(
    private val viewModel: TimelineSourceViewModel,
    private val accountId: String,
    private val kind: Byte,
) : ListLoader {
    override suspend fun load(offset: Int): List<Any?> {
        if (offset > 0) return emptyList()
        val accounts = when (kind.toInt()) {
            0 -> viewModel.repository.accountEndorsements(accountId)
            else -> viewModel.repository.familiarFollowers(accountId).firstOrNull()?.accounts.orEmpty().map { it as Account3 }
        }
        return accounts.map { AccountEntry(it) }
    }
}
