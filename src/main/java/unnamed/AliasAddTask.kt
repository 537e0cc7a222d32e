package unnamed

/**
 * Declares the account that [input] names as an alias (the aliases page's add dialog), as
 * DomainStateViewModel.submit runs it: the account is looked up on the active account's server
 * first, and a failed lookup is the answer without the second request.
 */
class AliasAddTask(
    private val viewModel: DomainStateViewModel,
    private val input: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val domain = viewModel.arguments.activeAccount?.domain ?: ""
        return when (val found = lookupByEmail(viewModel.repository, input, domain)) {
            is ApiResult.Failure -> ApiResult.Failure(found.error)
            is ApiResult.Success -> TextFetchJob(viewModel, found.value, 2).invoke()
        }
    }
}
