/*
 * Passes the fresh flag to the policy manager's getCachedOrRefresh and parses the result with
 * FederationViewModel.
 */
package unnamed

private class FederationLiveLoader(
    private val viewModel: SimplePolicyManager,
    private val fresh: Boolean
) {
    suspend fun load(): Any? {
        return FederationViewModel.Companion.parse(
            SimplePolicyManager.getInstance(viewModel).getCachedOrRefresh(fresh)
        )
    }
}
