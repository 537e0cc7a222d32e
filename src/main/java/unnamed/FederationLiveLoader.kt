package unnamed

private class FederationLiveLoader(
    private val viewModel: PleromaFederation,
    private val fresh: Boolean
) {
    suspend fun load(): Any? {
        // fresh is passed unchanged to getCachedOrRefresh.
        return FederationViewModel.Companion.parse(
            PleromaFederation.getInstance(viewModel).getCachedOrRefresh(fresh)
        )
    }
}
