package unnamed

import androidx.room.util.performSuspending
import com.fenbevex.tusky.entity.Status
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.withLock
import org.koin.core.context.GlobalContext

// What StatusRepository reaches beyond the status action queue: the account's API, the queue, and
// the cache's clean-ups after a block or mute (written from its calls).

/** The API speaking for [account] (its instance and token). */
fun ClientFactory.apiFor(account: Account): ApiService = create(account) as ApiService

/**
 * Queues [action] for [account] and gives what the drain completes it with: SuccessEvent with the
 * server's answer, FailureEvent, StalledEvent (kept for a later try) or DrainedEvent. The row is
 * queued and awaited under the account's drain lock, so a drain running now cannot take it before
 * it is awaited.
 */
suspend fun StatusActionProcessor.enqueue(account: Account, action: StatusAction): Deferred<Any?> {
    val result = CompletableDeferred<Any?>()
    val state = keyedStates.getOrPut(account.id) { DrainContinuation() }
    state.mutex.withLock {
        val id = statusSource.pendingActionDao.insert(
            PendingAction(0, account.id, action.kind, action.targetId, action.value, System.currentTimeMillis(), 0, null)
        )
        resultTracker.register(id, PendingJob(account.id, result))
    }
    scheduleKey(account.id)
    return result
}

/** A queued status action that failed (the drain's [failure]). */
class ActionFailedException(val failure: FailureEvent) : Exception(failure.error)

/** Whether the active account's server offers [capability], as far as it is known. */
fun ServerInfoRepository.hasFeature(capability: Capability): Boolean {
    val account = GlobalContext.get().get<AccountManager>().activeAccount ?: return false
    return getCapabilities(account.domain).supports(capability)
}

/** The id of the status' author. */
val Status.accountId: String get() = account.id

/** The account's server software, which its server-side lists follow. */
val Account.settings: Software? get() = serverType

/** The stored timeline of the account's bookmarks: a Misskey account's are its favourites. */
fun route(software: Software?): String =
    if (software == Software.MISSKEY) TimelineType.FAVOURITES.route else TimelineType.BOOKMARKS.route

/** The relationship with one account. */
suspend fun ApiService.fetchRelationship(accountId: String): Relationship = relationships(listOf(accountId)).first()

/** A status' notification setting (Mitra's conversation tracking): "follow", "mute" or "normal". */
class StatusNotificationPolicy(@SerializedName("policy") var policy: String?)

/** The owner's tombstones of a kind ("domain" unless named): a blocked server's posts stay hidden. */
class DomainTombstones(private val statusDao: AppDatabase2) {
    suspend fun update(owner: Long, id: String, present: Boolean, at: Long, kind: String?) {
        val tombstoneKind = kind ?: "domain"
        if (present) {
            statusDao.insertDeletions(listOf(DeletionRecord(owner, tombstoneKind, id, at)))
            return
        }
        performSuspending(statusDao.db, false, true) { connection ->
            connection.prepare("DELETE FROM StoredTombstone WHERE owner = ? AND kind = ? AND id = ?").use {
                it.bindLong(1, owner)
                it.bindText(2, tombstoneKind)
                it.bindText(3, id)
                it.step()
            }
        }
    }
}

val CacheRepository.domainDao: DomainTombstones get() = DomainTombstones(statusDao)

/** Drops the owner's stored statuses of accounts on [domain], and their boosts, from every list and the store. */
suspend fun CacheRepository.deleteStatusesFromDomain(owner: Long, domain: String) {
    val ids = performSuspending(database, true, false) { connection ->
        connection.prepare(
            "SELECT s.id FROM StoredStatus s JOIN StoredAccount a ON a.owner = s.owner AND a.id = s.authorId " +
                "WHERE s.owner = ? AND lower(a.domain) = ?"
        ).use {
            it.bindLong(1, owner)
            it.bindText(2, DomainKeys.of(domain))
            val rows = ArrayList<String>()
            while (it.step()) rows.add(it.getText(0))
            rows
        }
    }
    dropStatuses(owner, ids, null)
}

/**
 * Hides the muted status and its conversation: their tombstones, then the statuses (and boosts of
 * them) leave the lists; the notifications about them from [accountId], the poster, go.
 */
suspend fun CacheRepository.deleteMutedConversation(owner: Long, statusId: String, accountId: String?) {
    val conversationId = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT conversationId FROM StoredStatus WHERE owner = ? AND id = ?").use {
            it.bindLong(1, owner)
            it.bindText(2, statusId)
            if (it.step() && !it.isNull(0)) it.getText(0) else null
        }
    }
    val now = clock.now()
    statusDao.insertDeletions(listOfNotNull(
        DeletionRecord(owner, "muted-post", statusId, now),
        conversationId?.let { DeletionRecord(owner, "muted-conversation", it, now) },
    ))
    val conversation = if (conversationId == null) emptyList() else performSuspending(database, true, false) { connection ->
        connection.readTexts("SELECT id FROM StoredStatus WHERE owner = ? AND conversationId IN (", owner, emptyList(), listOf(conversationId))
    }
    val ids = (listOf(statusId) + conversation).distinct()
    dropStatuses(owner, ids, null)
    if (accountId != null) {
        for (chunk in SqlBatches.chunk(ids)) {
            performSuspending(database, false, true) {
                it.readTexts("DELETE FROM StoredNotification WHERE owner = ? AND accountId = ? AND statusId IN (", owner, listOf(accountId), chunk)
            }
        }
    }
}

/** Takes the status out of the stored timeline [route]. */
suspend fun CacheRepository.removeFromTimeline(owner: Long, statusId: String, route: String) {
    timelineDao.refreshPages(owner, ContentKind.STATUS, listOf(statusId), listOf(route))
}

/** Forgets the stored relationship with the account. */
suspend fun CacheRepository.removeAccountData(owner: Long, accountId: String) {
    performSuspending(database, false, true) { connection ->
        connection.prepare("DELETE FROM StoredRelationship WHERE owner = ? AND accountId = ?").use {
            it.bindLong(1, owner)
            it.bindText(2, accountId)
            it.step()
        }
    }
}

/**
 * Takes the account's statuses, and boosts of them, out of the stored timelines [scope] names, and
 * keeps the account's later ones out through its "author" tombstone (PostsFetchCoroutine kind 0,
 * in one transaction).
 */
suspend fun CacheRepository.removeAccountStatuses(owner: Long, accountId: String, scope: TimelineScope) {
    val mode = when (scope) {
        TimelineScope.ALL_BUT_PROFILES -> HomeTimelineMode.ALL_BUT_PROFILES
    }
    // AccountFetchCoroutine's variant 0 picks the tombstone kind from the mode and runs the
    // PostsFetchCoroutine in one transaction (CacheRepository.execute).
    val job = AccountFetchCoroutine(mode, this, owner, accountId, null)
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { job.n(null, it) }
}

/** Deletes the owner's stored statuses written by [accountIds]. */
suspend fun CacheRepository.deleteStatusesByAccounts(owner: Long, accountIds: List<String>) {
    for (chunk in SqlBatches.chunk(accountIds)) {
        performSuspending(database, false, true) {
            it.readTexts("DELETE FROM StoredStatus WHERE owner = ? AND authorId IN (", owner, emptyList(), chunk)
        }
    }
}

/** The statuses [ids] and boosts of them leave the lists ([keys], or all) and the store. */
private suspend fun CacheRepository.dropStatuses(owner: Long, ids: List<String>, keys: List<String>?) {
    if (ids.isEmpty()) return
    val all = (ids + SqlBatches.chunk(ids).flatMap { statusDao.getRelatedIds(owner, it) }).distinct()
    timelineDao.refreshPages(owner, ContentKind.STATUS, all, keys)
    for (chunk in SqlBatches.chunk(all)) {
        performSuspending(database, false, true) {
            it.readTexts("DELETE FROM StoredStatus WHERE owner = ? AND id IN (", owner, emptyList(), chunk)
        }
    }
}
