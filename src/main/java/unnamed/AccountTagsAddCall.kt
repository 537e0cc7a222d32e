package unnamed

/** Gives the account the [tags] through the accounts area (the moderation screen's tag add); its outcome, the account as it is now. */
class AccountTagsAddCall(private val viewModel: ModerationViewModel2, private val tags: List<String>) : suspend (Account2) -> Any? {
    override suspend fun invoke(account: Account2): Any? =
        viewModel.runRequest { it.backend.getAccounts()!!.tagAccounts(account, tags) }
}
