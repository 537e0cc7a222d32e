package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The compose bar's view model for one account (the chat's, AccountViewModel): the compose
 * screen's, whose account is the given one rather than the active one. The account's server API
 * it is given is not read: the base's uploads go through the app's client.
 */
open class Fetcher(
    api: InstanceRoutingApi,
    accountManager: AccountManager,
    serverInfoRepository: ServerInfoRepository,
    account: Account,
) : ComposeViewModel(accountManager, serverInfoRepository) {
    init {
        selectedAccount = account
    }

    private val chatLimits = HashMap<String?, MutableStateFlow<Int>>()

    /** The uploads under way, by the queued media's local id (an upload's end removes its entry). */
    @JvmField val inFlight: MutableMap<Long, Any> = java.util.concurrent.ConcurrentHashMap()

    /** The files already uploaded (UploadFlow), by the queued media's local id: the send takes these as they are. */
    @JvmField val uploaded: MutableMap<Long, com.fenbevex.tusky.entity.Attachment> = java.util.concurrent.ConcurrentHashMap()

    /**
     * The longest chat message the user (the account's id on its server) may send: the compose
     * default at first, then the chat_limit of the account's server's v1 instance once it is loaded
     * (a server that names none, or a failed load, keeps the default).
     */
    fun stateFor(userId: String?): MutableStateFlow<Int> = synchronized(chatLimits) {
        chatLimits.getOrPut(userId) {
            val limit = MutableStateFlow(DEFAULT_MAX_CHARACTERS)
            val account = getAccount()
            ioScope.launch {
                try {
                    val api = ClientFactory(GlobalContext.get().inject()).create(account) as ApiService
                    val chatLimit = api.getInstance(account.domain).get("chat_limit")
                    if (chatLimit != null && chatLimit.isJsonPrimitive) limit.value = chatLimit.asInt
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // The default stays.
                }
            }
            limit
        }
    }
}
