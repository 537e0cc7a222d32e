/*
 * Carries out status and account actions for the active account against its server, keeps the
 * local status cache in step, and tells the screens through events. Boosts, favourites, emoji
 * reactions and poll votes are built as action objects, queued with statusStore.enqueue and
 * awaited. postStatusAction then settles each result from the cached copy, the server's value or a
 * locally applied diff, in that order. Mutes, blocks and domain blocks call the API directly, then
 * prune cached statuses and post on DefaultActionBusHolder.events. Almost every entry point first
 * needs an active account. The "hideMutedUsers" preference decides whether muting removes cached
 * content.
 */
package unnamed

import unnamed.SuccessEvent as Success
import android.content.SharedPreferences
import unnamed.Relationship as AccountResult
import unnamed.Relationship
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.koin.core.context.GlobalContext

/**
 * Every API client comes from apiProvider for one account. Cache reads and writes go through
 * database, and some heavy deletions are moved onto database.dispatcher with withContext.
 */
class StatusRepository(
    val accountManager: AccountManager,
    val apiProvider: ClientFactory,
    val statusStore: StatusActionProcessor,
    val database: CacheRepository,
    val eventHub: EventHub,
    val featureFlags: ServerInfoRepository,
    val preferences: SharedPreferences,
    val federatedTransport: EmojiReactSender?
) : Api {

    /**
     * Waits for a queued action and picks the status to hand back. A FailureEvent becomes an
     * ActionFailedException. Otherwise the cached copy of the actionable status wins, then a
     * Status carried by a success event, and last the original status with the action applied
     * locally.
     */
    suspend fun postStatusAction(
        account: Account,
        originalStatus: Status,
        action: StatusAction,
        suspendAction: Deferred<Any?>
    ): Status {
        val outcome = suspendAction.await()

        if (outcome is FailureEvent) {
            throw ActionFailedException(outcome)
        }

        // Looking up by actionableId means a favourite on a reblog reads the cached reblogged
        // status, not the wrapper.
        val storageResult = database.getStatus(account.id, originalStatus.actionableId)
        if (storageResult != null) {
            return storageResult.value
        }

        // An outcome that is neither a failure nor a success carrying a Status falls through to
        // the local diff below.
        val finalStatus = (outcome as? Success)?.value
        return finalStatus as? Status ?: StatusDiffUtil.applyAction(originalStatus, action, WindowMetricsHelper.forAccount(account))
    }

    /**
     * Shared path for boost and favourite: announce the change, queue the action, then resolve it
     * through postStatusAction.
     */
    suspend fun applyStatusAction(
        status: Status,
        action: StatusAction,
        event: AppEvent
    ): Status {
        val account = getActiveAccount()
        // The event goes out before the action is queued, so listeners have already heard of the
        // change when the awaited action later throws.
        eventHub.dispatch(event)

        val suspendAction = statusStore.enqueue(account, action)
        return postStatusAction(account, status, action, suspendAction)
    }

    override suspend fun reblog(
        status: Status,
        shouldBoost: Boolean
    ): Status {
        return applyStatusAction(
            status = status,
            action = ReblogAction(status.id, shouldBoost),
            event = ReblogEvent(status.id, shouldBoost)
        )
    }

    /** The per-account API factory, under the name the mute and block screen reads. */
    val provider: ClientFactory get() = apiProvider

    /** The account the actions speak for: the active one. */
    fun accountKey(): Account = getActiveAccount()

    /**
     * Unmuting only calls the server and posts a MuteEvent with false; cached statuses removed by
     * an earlier mute are not put back.
     */
    override suspend fun unmuteAccount(accountId: String): Relationship {
        val account = getActiveAccount()
        val service = apiProvider.apiFor(account)
        val relationship = service.unmuteAccount(accountId)
        DefaultActionBusHolder.events.post(MuteEvent(accountId, false))
        return relationship
    }

    override suspend fun blockAccount(accountId: String): Relationship {
        val account = getActiveAccount()
        val service = apiProvider.apiFor(account)
        val relationship = service.blockAccount(accountId)
        // Unlike muteAccount, blocking always drops the target's cached statuses, whatever
        // hideMutedUsers says.
        refreshMutedAccounts(account.id, accountId)
        DefaultActionBusHolder.events.post(AccountBlockEvent(accountId))
        return relationship
    }

    override suspend fun blockDomain(domain: String) {
        val account = getActiveAccount()
        val service = apiProvider.apiFor(account)
        service.blockDomain(domain)
        // Marks the domain as blocked for this account with the current time before the domain's
        // cached statuses are deleted.
        database.domainDao.update(account.id, DomainKeys.of(domain), true, database.clock.now(), null)
        withContext(database.dispatcher) {
            database.deleteStatusesFromDomain(account.id, domain)
        }
        DefaultActionBusHolder.events.post(DomainBlockEvent(domain))
    }

    /**
     * The reverse of blockDomain, except that no event is posted and no cached statuses are
     * restored.
     */
    override suspend fun unblockDomain(domain: String) {
        val account = getActiveAccount()
        val service = apiProvider.apiFor(account)
        service.unblockDomain(domain)
        database.domainDao.update(account.id, DomainKeys.of(domain), false, database.clock.now(), null)
    }

    override suspend fun favourite(
        status: Status,
        shouldFavourite: Boolean
    ): Status {
        return applyStatusAction(
            status = status,
            action = FavouriteAction(status.id, shouldFavourite),
            event = FavouriteEvent(status.id, shouldFavourite)
        )
    }

    override suspend fun toggleSubscription(status: Status, subscribe: Boolean) {
        val service = apiProvider.apiFor(getActiveAccount())
        // Subscribing sets the status' notification policy to "follow"; unsubscribing sets it back
        // to "normal".
        val notificationsPolicy = if (subscribe) "follow" else "normal"
        setNotificationPolicy(service, status, notificationsPolicy)
    }

    override suspend fun muteAccount(
        accountId: String,
        notifications: Boolean?,
        duration: Int?
    ): Relationship {
        val account = getActiveAccount()
        val service = apiProvider.apiFor(account)
        val response = service.muteAccount(accountId, notifications, duration)

        // The muted account's cached statuses are removed only when the user chose to hide muted
        // users; the server mute happens either way.
        if (preferences.getBoolean("hideMutedUsers", false)) {
            refreshMutedAccounts(account.id, accountId)
        }

        DefaultActionBusHolder.events.post(MuteEvent(accountId, true))
        return response
    }

    override suspend fun muteConversation(
        status: Status,
        shouldMute: Boolean
    ) {
        val account = getActiveAccount()
        val service = apiProvider.apiFor(account)
        val statusId = status.id

        // Servers with conversation tracking take a notification policy ("mute" or "normal")
        // instead of the separate mute and unmute endpoints.
        if (featureFlags.hasFeature(FeatureFlags.TRACK_CONVERSATIONS)) {
            val notificationsPolicy = if (shouldMute) "mute" else "normal"
            setNotificationPolicy(service, status, notificationsPolicy)
        }
        else if (shouldMute) {
            service.muteConversation(statusId)
        }
        else {
            service.unmuteConversation(statusId)
        }

        val posterId = status.actionableStatus.accountId
        // An empty poster id is passed on as null, so the cache deletion and the event carry no
        // account.
        val targetAccountId = if (posterId.isEmpty()) null else posterId

        // Only muting, and only with hideMutedUsers on, deletes the conversation from the cache;
        // unmuting leaves the cache alone.
        if (shouldMute && preferences.getBoolean("hideMutedUsers", false)) {
            withContext(database.dispatcher) {
                database.deleteMutedConversation(account.id, statusId, targetAccountId)
            }
        }

        DefaultActionBusHolder.events.post(MuteConversationEvent(statusId, shouldMute, targetAccountId))
    }

    /**
     * Acts on the actionable status, so bookmarking a reblog bookmarks the reblogged post.
     */
    override suspend fun bookmarkStatus(
        status: Status,
        shouldBookmark: Boolean
    ) {
        val account = getActiveAccount()
        val statusEntity = status.actionableStatus
        val service = apiProvider.apiFor(account)

        val response = if (!shouldBookmark) {
            service.unbookmarkStatus(statusEntity.actionableId)
        }
        else {
            service.bookmarkStatus(statusEntity.actionableId)
        }

        // Copies the server's bookmarked flag onto the passed-in status object, so the caller's
        // copy reflects what the server answered.
        statusEntity.bookmarked = response.bookmarked
        // An unbookmarked status is taken out of the timeline that route(account.settings)
        // selects, which drops it from the bookmarks list.
        if (!shouldBookmark) {
            val timelineRoute = route(account.settings)
            val statusId = statusEntity.actionableId
            withContext(database.dispatcher) {
                database.removeFromTimeline(account.id, statusId, timelineRoute)
            }
        }
    }

    /**
     * Adds (react true) or removes an emoji reaction on statusId. Without a cached copy it goes
     * straight to the server through requestStatus. With one, it updates the screens at once and
     * queues the change.
     */
    override suspend fun fetchStatus(
        emoji: String,
        statusId: String,
        react: Boolean
    ): Status {
        val account = getActiveAccount()
        val storedStatus = database.getStatus(account.id, statusId)?.value
            ?: return requestStatus(account, emoji, statusId, react)

        val status = storedStatus.actionableStatus
        val reposted = status.actionableId

        // The URL comes from the status' own reactions first, then from the known emoji lists.
        val emojiUrl = if (react) {
            status.reactions?.firstOrNull { it.name == emoji }?.url
                ?: run {
                    val shortcode = os7.D0(emoji, ':')
                    val knownEmojis = EmojiPreferences.customEmojis(preferences, account.domain) +
                        EmojiPreferences.defaultEmojis(preferences)
                    knownEmojis.firstOrNull { it.shortcode == shortcode }?.url
                }
        } else null

        val action = PollReaction(reposted, emoji, emojiUrl, react)
        // This local diff is only for the immediate StatusChangedEvent; the value returned comes
        // from postStatusAction.
        val updatedStatus = StatusDiffUtil.applyAction(storedStatus, action, WindowMetricsHelper.forAccount(account))

        DefaultActionBusHolder.events.post(StatusChangedEvent(updatedStatus))

        // The action is queued only after the optimistic event, so the screens see the change
        // before the server answers.
        val suspendAction = statusStore.enqueue(account, action)
        val result = postStatusAction(account, storedStatus, action, suspendAction)

        // Only added reactions are recorded in the emoji preferences, using the reactions the
        // resolved status ends up with.
        if (react) {
            EmojiPreferences.recordReactions(preferences, emoji, result.actionableStatus.reactions ?: emptyList<EmojiReaction>())
        }

        // A second event replaces the optimistic status with the resolved one, which may differ
        // from the local diff.
        DefaultActionBusHolder.events.post(StatusChangedEvent(result))
        return result
    }

    /**
     * Reacts with a custom emoji from another server. It throws when accountId is not the active
     * account or when no federated transport was supplied.
     */
    override suspend fun fetchRemoteStatus(
        emoji: CustomEmoji,
        statusId: String,
        accountId: Long
    ): Status {
        val account = getActiveAccount()

        if (account.id != accountId) {
            throw AccountMismatchException(accountId)
        }

        val federatedService = federatedTransport ?: error("No federated reaction transport")

        // A status missing from the cache goes through the federated transport. A cached one goes
        // through the queue, with an optimistic event first, like fetchStatus.
        val storedStatus = database.getStatus(account.id, statusId)?.value

        val updatedStatus = if (storedStatus == null) {
            val service = apiProvider.apiFor(account)
            federatedService.send(account, service, statusId, emoji.shortcode, emoji.url)
        } else {
            val status = storedStatus.actionableStatus
            val reposted = status.actionableId
            val action = PollReaction(reposted, emoji.shortcode, emoji.url, true, true)

            DefaultActionBusHolder.events.post(StatusChangedEvent(
                StatusDiffUtil.applyAction(storedStatus, action, WindowMetricsHelper.forAccount(account))
            ))

            val suspendAction = statusStore.enqueue(account, action)
            postStatusAction(account, storedStatus, action, suspendAction)
        }

        // Unlike fetchStatus, this always records the reaction, because this path only ever adds
        // one.
        EmojiPreferences.recordReactions(
            preferences,
            emoji.shortcode,
            updatedStatus.actionableStatus.reactions ?: emptyList<EmojiReaction>()
        )

        DefaultActionBusHolder.events.post(StatusChangedEvent(updatedStatus))

        return updatedStatus
    }

    /**
     * Votes in the poll of the actionable status and returns the resulting poll rather than a
     * status, so it resolves the queued action itself instead of using postStatusAction.
     */
    override suspend fun voteInPoll(
        status: Status,
        choices: ArrayList<Int>
    ): Poll {
        val statusEntity = status.actionableStatus
        val targetPoll = statusEntity.poll

        // A status without a poll, or an empty choice list, fails with IllegalStateException
        // before anything is queued.
        if (targetPoll == null || choices.isEmpty()) {
            error("No poll or no choices to vote for in " + status.actionableId)
        }

        val account = getActiveAccount()
        val voteSuspendAction = PollVoted(statusEntity.actionableId, targetPoll.id, choices)

        val storeResult = statusStore.enqueue(account, voteSuspendAction)
        val outcome = storeResult.await()

        if (outcome is FailureEvent) {
            throw ActionFailedException(outcome)
        }

        // A Poll carried by the success event is returned as is. Otherwise the cached status' poll
        // is used, and last the old poll with the choices applied locally by vote.
        val updatedStore = (outcome as? Success)?.value
        if (updatedStore is Poll) {
            return updatedStore
        }

        val dbResult = database.getStatus(account.id, statusEntity.actionableId)
        return dbResult?.value?.poll ?: targetPoll.vote(choices)
    }

    /**
     * Throws IllegalStateException when no account is active, which ends every method below that
     * needs one.
     */
    override fun getActiveAccount(): Account =
        accountManager.activeAccount ?: error("No account is active")

    /** Sends [atom] to the server (kind 0 favourites or unfavourites its status): how it ended. */
    suspend fun updateStatus(atom: StatusActionAtom): Outcome = outcomeOf {
        // Only kind 0 is handled; for example kind 1 throws IllegalArgumentException inside the
        // outcomeOf block.
        when (atom.kind) {
            0 -> favourite(atom.status, atom.value)
            else -> throw IllegalArgumentException("StatusActionAtom kind ${atom.kind}")
        }
    }

    /** Applies [change] to the stored copy of [status] (its actionable status). */
    suspend fun patchStatus(status: Status, change: StatusFlagChange): Boolean {
        // Updates the cache entry of the actionable status, stamped with database.clock.now(); the
        // Boolean is what updateStatusCache reports.
        val account = getActiveAccount()
        return database.updateStatusCache(account.id, status.actionableId, database.clock.now(), change)
    }

    /** Applies [change] to the stored entry that reblogs [status] (none for a status that is no reblog). */
    suspend fun patchRelatedStatuses(status: Status, change: StatusFlagChange): Boolean {
        // A status with no reblog returns false without touching the cache. For a reblog the entry
        // keyed by the wrapper's own id is patched.
        if (status.reblog == null) return false
        val account = getActiveAccount()
        return database.updateStatusCache(account.id, status.id, database.clock.now(), change)
    }

    override suspend fun fetchRelationship(
        accountId: String
    ): AccountResult {
        val account = getActiveAccount()
        val service = apiProvider.apiFor(account)
        val response = service.fetchRelationship(accountId)

        // After the relationship is fetched, the target account's cached data is removed and the
        // screens are told, before the server's answer is returned.
        database.removeAccountData(account.id, accountId)
        DefaultActionBusHolder.events.post(AccountRelationshipEvent(accountId))

        return response
    }

    /**
     * Clears the target account's statuses from the cache in two steps. First they go from every
     * timeline scope except profiles, then a by-account deletion runs on the database dispatcher.
     */
    override suspend fun refreshMutedAccounts(
        accountId: Long,
        targetAccountId: String
    ) {
        database.removeAccountStatuses(accountId, targetAccountId, TimelineScope.ALL_BUT_PROFILES)
        val accountIds = listOf(targetAccountId)
        withContext(database.dispatcher) {
            database.deleteStatusesByAccounts(accountId, accountIds)
        }
    }

    /**
     * Direct server path for adding or removing a reaction, used when no cached copy exists. The
     * server's status is both returned and posted, and only an added reaction is recorded.
     */
    override suspend fun requestStatus(
        requestingAccount: Account,
        emoji: String,
        statusId: String,
        react: Boolean
    ): Status {
        val service = apiProvider.apiFor(requestingAccount)
        val responseData = if (react) {
            service.addReaction(statusId, emoji)
        }
        else {
            service.removeReaction(statusId, emoji)
        }

        if (react) {
            val reactions = responseData.actionableStatus.reactions ?: emptyList()
            EmojiPreferences.recordReactions(preferences, emoji, reactions)
        }

        DefaultActionBusHolder.events.post(StatusChangedEvent(responseData))
        return responseData
    }

    /**
     * The status [request] names as its server has it now. The stored copy of the active account,
     * if there is one, is replaced by it.
     */
    suspend fun load(request: StatusFetchRequest): Status {
        // Fetches first and writes second, so a failed request leaves the cached copy unchanged;
        // the cache write replaces any stored value wholesale.
        val id = request.statusId
        val status = request.apiService.getStatus(id)
        database.updateStatusCache(getActiveAccount().id, id, database.dispatcherHelper.now()) { status }
        return status
    }

    /** The status [request] names as its server has it now; with [store], the stored copy is replaced by it. */
    suspend fun requestStatus(request: StatusFetchRequest, store: Boolean): Status =
        if (store) load(request) else request.apiService.getStatus(request.statusId)

    /** The active account's stored copy of the status [statusId], if there is one. */
    suspend fun loadCachedStatus(statusId: String): Status? = database.getStatus(getActiveAccount().id, statusId)?.value

    /** The thread around the status [request] names: the statuses it answers and the answers to it. */
    suspend fun fetchRequest(request: StatusFetchRequest): StatusContext = request.apiService.statusContext(request.statusId)

    /** The active account's own statuses as [service] answers, without its replies. */
    suspend fun fetchForApi(service: ApiService): List<Status> = load(service, false)

    /** The status [request] names amid its thread, a page of statuses long. */
    suspend fun fetchPage(request: StatusFetchRequest): List<Status> =
        request.apiService.fetchStatusesAround(request.statusId, STATUS_PAGE_SIZE)

    /**
     * The status [statusId] as [account] (else [fallbackAccount], else the active account) has it
     * stored, or as its server answers when nothing is stored.
     */
    suspend fun fetch(statusId: String, account: Account?, fallbackAccount: Account?): Status {
        // Account precedence: account, else fallbackAccount, else the active one. For example,
        // with account null and fallbackAccount set, the fallback's cache and client are used.
        val owner = account ?: fallbackAccount ?: getActiveAccount()
        // A cache hit is returned without any request, and a server answer is not written back to
        // the cache.
        database.getStatus(owner.id, statusId)?.let { return it.value }
        return apiProvider.apiFor(owner).getStatus(statusId)
    }

    /**
     * The status [statusId] as the active account's server has it now; a stored copy is replaced
     * by it.
     */
    suspend fun fetch(statusId: String): Status {
        // Always asks the server, even when a copy is cached, and then overwrites that copy.
        val account = getActiveAccount()
        val service = apiProvider.apiFor(account)
        val status = service.getStatus(statusId)
        database.updateStatusCache(account.id, statusId, database.dispatcherHelper.now()) { status }
        return status
    }

    /** The active account's pinned statuses as [service] answers; none when the server fails. */
    suspend fun loadStatus(service: ApiService): List<Status> {
        val accountId = getActiveAccount().accountId
        // A response without a body, as when the server fails, becomes an empty list rather than
        // an error.
        return service.pinnedStatuses(accountId, null, null).body().orEmpty()
    }

    /** The active account's own statuses as [service] answers, with its replies or without. */
    suspend fun load(service: ApiService, withReplies: Boolean): List<Status> {
        val accountId = getActiveAccount().accountId
        // Same empty-list fallback as loadStatus; the two null arguments are passed unchanged to
        // accountStatuses.
        return service.accountStatuses(accountId, withReplies, null, null).body().orEmpty()
    }

    /** The statuses [statusIds] as [service] answers, in that order; each stored copy is replaced. */
    suspend fun fetch(statusIds: List<String>, service: ApiService): List<Status> {
        // Requests run one at a time in the given order. A failure partway throws, but the cache
        // writes already made for earlier ids stay.
        val account = getActiveAccount()
        val collected = ArrayList<Status>(statusIds.size)
        for (id in statusIds) {
            val status = service.getStatus(id)
            database.updateStatusCache(account.id, id, database.dispatcherHelper.now()) { status }
            collected.add(status)
        }
        return collected
    }

    /**
     * Runs [action] on the active account's admin client: its success, or why it failed (the
     * account cannot be administered, the network, the server's answer).
     */
    suspend fun apiCall(action: StatusVisibilityContinuation): ApiResult<*> {
        // The admin client comes from the StatsRepository held in the global Koin context. An
        // account whose state is not ReadyState gets Failure(UnknownErrorResult) without calling
        // action.
        val state = GlobalContext.get().get<StatsRepository>().fetchAccount(getActiveAccount().id) as? ReadyState
            ?: return ApiResult.Failure(UnknownErrorResult)
        return try {
            ApiResult.Success(action(state.backend))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(e.toErrorResult())
        }
    }

    /** Whether muted conversations leave the screens (hideMutedUsers), as StatusSuspendAction reads it. */
    val accountStore: StateHandleFlow<HideMutedState>
        get() = StateHandleFlow.of(MutableStateFlow(HideMutedState(preferences.getBoolean("hideMutedUsers", false))))

    /** Sends [request] (kind 0 mutes its status' conversation) from a coroutine frame: an [ApiResult2], or COROUTINE_SUSPENDED. */
    fun performRequest(request: StatusActionRequest, continuation: Continuation<Any?>): Any? =
        (suspend { sendRequest(request) }).startCoroutineUninterceptedOrReturn(continuation)

    /** Sends [request] (kind 0 mutes its status' conversation, kind 1 unmutes it): an [ApiResult2]. */
    suspend fun runAction(request: StatusActionRequest): ApiResult2<*> = sendRequest(request)

    /**
     * Every failure, including an unknown kind, becomes an ApiFailure. For example, kind 2 throws
     * IllegalArgumentException, which the catch below turns into ApiFailure; only cancellation
     * escapes.
     */
    private suspend fun sendRequest(request: StatusActionRequest): ApiResult2<*> = try {
        when (request.kind) {
            0 -> muteConversation(request.status, true)
            1 -> muteConversation(request.status, false)
            else -> throw IllegalArgumentException("StatusActionRequest kind ${request.kind}")
        }
        // Reached only when muteConversation returned normally, so success carries Unit and no
        // status.
        ApiSuccess(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiFailure(ReportError.from(e))
    }

    /** Tells the screens that [status] changed as [change] makes it. */
    fun updateStatus(status: Status, change: (Status) -> Status) {
        // Only posts the changed status; neither the server nor the cache is touched.
        DefaultActionBusHolder.events.post(StatusChangedEvent(change(status)))
    }

    /** Changes the active account's stored copy of [status], if there is one, as [change] makes it. */
    suspend fun updateCachedStatus(status: Status, change: VisibilityChange) {
        // Keyed by the actionable status, so changing a reblog changes the cached reblogged post.
        database.updateStatusCache(getActiveAccount().id, status.actionableId, database.dispatcherHelper.now()) { change(it) }
    }

    /**
     * Sends the policy for status.id and copies the server's resulting policy onto the local
     * notification setting, if the status has one. A response without a setting leaves the local
     * policy null.
     */
    suspend fun setNotificationPolicy(service: ApiService, status: Status, policy: String) {
        val response = service.updateNotificationPolicy(status.id, StatusNotificationPolicy(policy))
        val setting = status.actionableStatus.notificationSetting
        if (setting != null) {
            setting.policy = response.actionableStatus.notificationSetting?.policy
        }
    }
}

/**
 * Reacts with a custom emoji of another server through the federated transport, to the status
 * [statusId] as the transport finds it: by its address.
 */
private suspend fun EmojiReactSender.send(
    account: Account,
    api: ApiService,
    statusId: String,
    shortcode: String,
    url: String?
): Status = reactWithEmoji(
    account,
    api,
    api.getStatus(statusId).url ?: error("The post has no address"),
    shortcode,
    url ?: error("The emoji has no image")
)

/** How many statuses [StatusRepository.fetchPage] gives. */
private const val STATUS_PAGE_SIZE = 20
