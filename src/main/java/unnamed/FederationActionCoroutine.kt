/*
 * Runs an admin federation action through the API and reacts to the outcome by updating UI state
 * or refreshing, then posts a result message. Failures go to reportError. A separate helper keeps
 * only accounts whose member ids contain a resolved URI.
 */
package unnamed

import kotlinx.coroutines.flow.update
import social.ree.chudsky.R

suspend fun ListViewModel.runFederationAction(target: FederationTarget, action: FederationActionType) {
    when (val result = executeRequest { api -> api.runFederationAction(target, action) }) {
        is NetworkResult.Success -> {
            val responseTarget = result.data
            if (responseTarget != null) {
                val items = loadItems(responseTarget)
                // Store the returned target together with its freshly loaded items
                _uiState.update { state ->
                    state.copy(actions = items, federation = state.federation?.copy(target = responseTarget.toTarget()))
                }
            } else if (actionStatusResId(action) == null) {
                // Reached only when no target came back and the action has no started string.
                refresh(refreshing = true)
            }
            // Actions with a started string yield ActionStartedMessage and the rest yield
            // ActionFailedMessage; for example, PURGE_MEDIA yields the started message.
            val message = if (actionStatusResId(action) != null) {
                ActionStartedMessage(action, normalizedHandle)
            } else {
                ActionFailedMessage(action, normalizedHandle)
            }
            _actionResult.trySend(message)
        }
        is NetworkResult.Error -> reportError(result.error)
    }
}

/**
 * Returns null for any action outside these four.
 */
private fun actionStatusResId(action: FederationActionType): Int? = when (action) {
    FederationActionType.REFRESH -> R.string.admin_federation_action_refresh_started
    FederationActionType.PURGE_MEDIA -> R.string.admin_federation_action_purge_media_started
    FederationActionType.PURGE_ALL -> R.string.admin_federation_action_purge_all_started
    FederationActionType.EXPIRE_KEYS -> R.string.admin_federation_action_expire_keys_started
    else -> null
}

suspend fun MultiRoleHolder.filterAccountsByMember(uri: String): List<AccountField> {
    val targetUri = (primary as MastodonClient).resolveUrl(uri)
    // When a listed account lacks memberIds, its full record is fetched, which costs one extra
    // request for each such account.
    return (secondary as MemberDirectory).fetchAccounts().filter { account ->
        val memberIds = account.memberIds
            ?: (secondary as MemberDirectory).fetchAccount(account.id).memberIds
            ?: emptyList<String>()
        targetUri in memberIds
    }.map { it.toAccountField() }
}
