package unnamed

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/** The in-flight key of ListMembershipManager's fetches for an account. */
data class ListIdRequest(val id: Long)

/** ListMembershipManager.fetchLists' request: the active account's lists. */
class FetchListsCallback(val completion: Any?, val manager: ListMembershipManager) : suspend (CoroutineScope) -> List<Any?> {
    override suspend fun invoke(scope: CoroutineScope): List<Any?> = manager.listRepository.getLists()
}

/** ListMembershipManager.fetchListAccounts' request: the accounts in the list [listKey]. */
class FetchAccountsCallback(
    val completion: Any?,
    val manager: ListMembershipManager,
    val listKey: String,
) : suspend (CoroutineScope) -> Response<List<Account3>> {
    override suspend fun invoke(scope: CoroutineScope): Response<List<Account3>> = manager.listRepository.listAccounts(listKey)
}

/** The stored type of the lists snapshot (ListMembershipManager.LISTS_KEY). */
class ListKeyBuilder : TypeToken<List<AccountFieldEntity>>() {
    fun groupId(): Type = type
}

/** The snapshot keys ListMembershipManager keeps beside the member pages. */
object ListSnapshotKeys {
    private val IDS_TYPE: Type = object : TypeToken<List<String>>() {}.type

    /** The key of the ids of the lists that hold [id]. */
    @JvmStatic
    fun createListsHoldingFilter(id: String): StoredSnapshotKey = StoredSnapshotKey("lists_holding:$id", IDS_TYPE)
}
