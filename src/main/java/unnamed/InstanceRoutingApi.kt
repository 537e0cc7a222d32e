package unnamed

import com.fenbevex.tusky.entity.Status
import retrofit2.Response

/**
 * The server API of an account's instance: the app's ApiService, which speaks for the active
 * account (the rows load only for it).
 */
class InstanceRoutingApi(private val api: ApiService) {
    /** The API of a client built for one account (RequestFactory2.createRequest): its Retrofit's ApiService. */
    constructor(retrofit: retrofit2.Retrofit, @Suppress("UNUSED_PARAMETER") holder: Any?,
                @Suppress("UNUSED_PARAMETER") cache: CacheRepository, @Suppress("UNUSED_PARAMETER") policy: PolicyCheckFactory) :
        this(retrofit.create(ApiService::class.java))

    fun instanceFor(account: Account): InstanceRoutingApi = this

    /** The API for [account] (PostRepository's name for instanceFor). */
    fun forAccount(account: Account): InstanceRoutingApi = instanceFor(account)

    /** Posts a new status; a resend with the same [idempotencyKey] gives the status posted before. */
    suspend fun createStatus(idempotencyKey: String, body: NewStatusBody): ApiResponse<Status> =
        api.postStatus(idempotencyKey, body)

    /** Moves the scheduled status to the body's date; null when the server no longer has it. */
    suspend fun updateScheduledStatus(id: String, body: NewStatusBody): ApiResponse<ScheduledStatus>? {
        val response = api.rescheduleStatus(id, body.scheduledAt)
        return if (response.code() == 404) null else response
    }

    suspend fun editStatus(id: String, body: StatusEditBody): Status = api.editStatus(id, body)

    /** The account's filters as the v1 API gives them, a phrase each (FiltersViewModel's filters). */
    suspend fun filtersV1(): List<LegacyFilter> = api.getFiltersV1()

    /** The account's filters as the v2 API gives them (FiltersViewModel's "filters:v2"). */
    suspend fun filtersV2(): List<PoFilter> = api.getFiltersV2()

    suspend fun deleteScheduledStatus(id: String): ApiResponse<Unit> = api.deleteScheduledStatus(id)

    suspend fun sendChatMessage(chatId: String, body: ChatMessageBody): ApiResponse<ChatMessage> =
        api.postChatMessage(chatId, body)

    /** The chat's latest messages, newest first. */
    suspend fun chatMessages(chatId: String, limit: Int): ApiResponse<List<ChatMessage>> = api.chatMessages(chatId, limit)

    /** The account's latest statuses, newest first. */
    suspend fun accountStatuses(accountId: String, limit: Int): ApiResponse<List<Status>> =
        api.accountStatusesExcluding(accountId, false, null, limit)

    suspend fun uploadMedia(file: okhttp3.MultipartBody.Part, description: okhttp3.RequestBody?): com.fenbevex.tusky.entity.Attachment =
        api.uploadMedia(file, description)

    suspend fun load(id: String): Status = api.getStatus(id)

    /** The pending notification requests. */
    suspend fun notificationRequests(): List<NotificationRequest> = api.notificationRequests()

    /** The notification policy. */
    suspend fun notificationPolicy(): NotificationPolicy = api.notificationPolicy()

    /** The statuses with these ids that the server still has. */
    suspend fun fetchStatusesById(ids: List<String>): List<Status> = api.getStatuses(ids)

    /** The server's custom emojis. */
    suspend fun customEmojis(): List<CustomEmoji2> = api.customEmojis()

    /** Accepts the notification request [id]. */
    suspend fun add(id: String): Response<Unit> = throwOnError(api.acceptNotificationRequest(id))

    /** Dismisses the notification request [id]. */
    suspend fun remove(id: String): Response<Unit> = throwOnError(api.dismissNotificationRequest(id))

    /** Whether the accepted requests' notifications are merged in. */
    suspend fun fetchState(): SyncState = api.notificationRequestsMerged()

    private fun <T> throwOnError(response: Response<T>): Response<T> {
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
        return response
    }

    /**
     * Runs [call] for [entry]'s account and, if the entry still stands once the server answers, hands
     * [store] the account id, the time the call started and the answer; the answer (null without an entry).
     * Its frame is FetchContinuation2.
     */
    suspend fun resolveAndCache(
        entry: CheckedAccountEntry?,
        call: (suspend (InstanceRoutingApi) -> Any?)?,
        store: (suspend (Long, Long, Any?) -> Unit)?,
    ): Any? {
        if (entry == null || call == null) return null
        val startedAt = System.currentTimeMillis()
        val answer = call(this)
        if (store != null && entry.check.invoke() == true) store(entry.accountId, startedAt, answer)
        return answer
    }

    /** The accounts a search finds for the query (an address or a handle; resolve asks the server to fetch a remote one). */
    suspend fun lookupAccount(query: String, resolve: Boolean, limit: Int, offset: Int?): List<Account3> =
        api.search(query, "accounts", resolve, limit, offset).accounts

    /** The relationships with these accounts (by id). */
    suspend fun fetchAccounts(ids: List<String>): List<Relationship> = api.relationships(ids)

    suspend fun followAccount(id: String, showReblogs: Boolean?, notify: Boolean?): Relationship =
        api.followAccount(id, showReblogs, notify)

    /** Stops the notifications of the followed account's posts (a follow with notify off). */
    suspend fun clearPushSubscription(id: String): Relationship = api.followAccount(id, null, false)

    /** Asks for notifications of the followed account's posts (a follow with notify on). */
    suspend fun ensurePushSubscription(id: String): Relationship = api.followAccount(id, null, true)

    /** Unfollows the account (or withdraws the follow request). */
    suspend fun deleteSubscription(id: String): Relationship = api.unfollowAccount(id)
}
