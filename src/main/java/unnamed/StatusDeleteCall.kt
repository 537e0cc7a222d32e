package unnamed

/** Deletes the post [id] on the server through the search's API (kind 9: a post deleted from the search's results). */
class StatusDeleteCall(
    @Suppress("UNUSED_PARAMETER") kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val viewModel: SearchResultsViewModel,
    private val id: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = (viewModel.dialogParser.n as ApiService).deleteStatus(id)
}
