package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException

/**
 * An account's list memberships being changed (LazyValue's kind 0): the lists whose change runs
 * ([pendingIds]) and the first failed change not yet shown ([error]); [repository] keeps the
 * stored members in step.
 */
class MembershipViewModel(
    @JvmField val accountId: Long,
    @JvmField val api: ApiService,
    @JvmField val repository: ListMembershipManager,
) : ViewModel() {
    @JvmField
    val pendingIds = MutableStateFlow<Set<String>>(emptySet())

    @JvmField
    val error = MutableStateFlow<MembershipError?>(null)
}

/** A failed membership change of the list [listId]. */
sealed class MembershipError(@JvmField val listId: String, @JvmField val action: ListChangeKind)

/** The change failed for want of the network. */
class MembershipNetworkError(listId: String, action: ListChangeKind) : MembershipError(listId, action)

/** The change failed otherwise (the server refused it). */
class MembershipOtherError(listId: String, action: ListChangeKind) : MembershipError(listId, action)

/** Asks the server to add [targetId] to the list [listId] (ADD) or take it out (any other action). */
class MembershipRequest(
    val completion: Any?,
    private val action: ListChangeKind,
    private val viewModel: MembershipViewModel,
    private val listId: String,
    private val targetId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = if (action == ListChangeKind.ADD) {
            viewModel.api.addAccountsToList(listId, listOf(targetId))
        } else {
            viewModel.api.removeAccountsFromList(listId, listOf(targetId))
        }
        if (!response.isSuccessful) throw HttpException(response)
    }
}
