package unnamed

/**
 * The status menu's account block (ActionClickListener5 kind 29's call): blocks [accountId] through
 * the holder's API. Run by [TranslatorHolder.launchAction], which reports a failure.
 */
class AccountBlockAction(
    private val holder: TranslatorHolder,
    private val accountId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        holder.apiLazy.value.blockAccount(accountId)
    }
}
