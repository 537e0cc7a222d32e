/*
 * Turns stored database rows for accounts, relationships, statuses, notifications, conversations
 * and threads into model objects by decoding their JSON through the codec, and keeps decoded
 * results in LRU caches keyed by owner, row version and id. loadStatusBatch is the core path: it
 * fetches status rows, fetches any reblogged rows not already present, then loads authors through
 * loadAccountMap and pending actions through loadListMembership, and assembles each status with
 * buildStatus. The notification, conversation and thread loaders call loadStatusBatch and
 * loadAccountMap and merge the dependency lists they return into each CachedValue. The caches and
 * the cacheMisses counter are shared by every call on one instance.
 */
package unnamed

import android.util.LruCache
import androidx.room.util.performSuspending
import com.fenbevex.tusky.components.store.StoreCodec
import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.entity.Status
import com.google.gson.reflect.TypeToken
import java.util.concurrent.atomic.AtomicInteger

class CachedStatusLoader(
    val database: AppDatabase2,
    val dataSourceDao: DispatcherContext,
    val codec: StoreCodec,
) {
    /**
     * Keys carry the row version, so a row whose version changes is decoded again instead of
     * served from the old entry. The old entry stays until evicted, and each capacity counts
     * entries.
     */
    val accountCache = LruCache<CacheKey4, Account3>(1000)
    val statusCache = LruCache<CacheKey4, Status>(1000)
    val notificationCache = LruCache<CacheKey4, Notification>(500)
    val relationshipCache = LruCache<CacheKey4, Relationship>(200)

    // Counts cache misses that needed the stored JSON to be decoded
    val cacheMisses = AtomicInteger(0)

    /**
     * Lowercased names are bound into the IN clause. Results follow the order of the query rows,
     * not the input order, and names with no row are dropped. Every row passes through
     * loadAccount, so decoded accounts come from or go into accountCache.
     */
    suspend fun loadAccountsByAcct(owner: Long, accounts: List<String>): List<Account3> {
        return accounts.map { it.lowercase() }.toList().chunkedForQuery()
            .flatMap { chunk ->
                val sql = Outlined.finishInClause(
                    ")",
                    StringBuilder().append("SELECT * FROM StoredAccount WHERE owner = ? AND acct IN ("),
                    chunk,
                )

                val query = DatabaseQuery(sql, owner, chunk, 10)

                performSuspending(database.db, true, false, query) as List<AccountRow>
            }
            .map { account ->
                loadAccount(owner, account)
            }
    }

    /**
     * Groups pending actions by targetId. Ids with no actions are absent from the map, which is
     * why callers fall back to emptyList(). Empty input returns at once without querying.
     */
    suspend fun loadListMembership(owner: Long, listIds: List<String>): Map<String, List<PendingAction>> {
        if (listIds.isEmpty()) return emptyMap()

        val memberships = mutableListOf<PendingAction>()

        // Each chunk is queried separately and its rows are appended, so the result is the
        // concatenation of all chunk results.
        for (chunk in listIds.toList().chunkedForQuery()) {
            val rows = dataSourceDao.loadListMembership(owner, chunk)
            memberships.addAll(rows)
        }

        return memberships.groupBy { it.targetId }
    }

    /**
     * On a hit the cached account is returned without decoding. On a miss the JSON is decoded and
     * marked partial when the row is not complete, and that copy is cached.
     */
    fun loadAccount(owner: Long, account: AccountRow): Account3 {
        val cacheKey = CacheKey4(owner, account.version, account.id)

        return accountCache.get(cacheKey) ?: run {
            cacheMisses.incrementAndGet()
            val model = codec.deserializeAccount(account.json)
            val statusAccount = model.copy(partial = !account.complete)
            accountCache.put(cacheKey, statusAccount)
            statusAccount
        }
    }

    /**
     * Each entry's dependency list holds only the account row version. Callers rely on this
     * one-element list when they call dependencies.single(). Ids with no stored row are missing
     * from the map.
     */
    suspend fun loadAccountMap(owner: Long, accountIds: Collection<String>): Map<String, CachedValue<Account3>> {
        if (accountIds.isEmpty()) return emptyMap()

        val rows = ArrayList<AccountRow>()
        for (chunk in accountIds.toList().chunkedForQuery()) {
            rows.addAll(database.getFields(owner, chunk))
        }

        return rows.associate { row ->
            row.id to CachedValue(loadAccount(owner, row), listOf(row.version), row.fetchedAt)
        }
    }

    /**
     * Returns null only when there is neither a relationship row nor any pending relationship-type
     * action for the account. Otherwise pending actions are applied on top of the stored or empty
     * relationship.
     */
    suspend fun loadAccountRelations(owner: Long, accountId: String): CachedValue<Relationship>? {
        val row = database.getValues(owner, listOf(accountId)).firstOrNull()
        val actions = loadListMembership(owner, listOf(accountId))[accountId] ?: emptyList()
        val pending = actions.filter { relationshipActionTypes().contains(it.kind) }
        if (row == null && pending.isEmpty()) {
            return null
        }

        // Decoded relationships are cached under (owner, row version, accountId), so the JSON is
        // parsed again only after the version changes or the entry is evicted.
        val relationship = if (row != null) {
            val cacheKey = CacheKey4(owner, row.version, row.accountId)
            relationshipCache.get(cacheKey) ?: run {
                cacheMisses.incrementAndGet()
                val parsed = codec.deserializeInstance(row.json)
                relationshipCache.put(cacheKey, parsed)
                parsed
            }
        } else {
            // With no stored row, pending actions alone still produce a relationship, starting
            // from the blank template with the requested id.
            EMPTY_ACCOUNT.withId(accountId)
        }

        // With no row the version slot is 0. For example, version 7 with pending actions a1 and a2
        // gives [7, a1, a2].
        val dependencies = arrayListOf<Any>(row?.version ?: 0L)
        for (action in pending) {
            dependencies.add(action.id)
        }
        val fetchedAt = row?.fetchedAt ?: 0L
        if (pending.isEmpty()) {
            return CachedValue(relationship, dependencies, fetchedAt)
        }

        // The account is loaded only when actions are pending, because its locked flag steers
        // applyFollowUpdates. Its version is added so the result also changes when the account row
        // changes, and a missing account counts as not locked.
        val entry = loadAccountMap(owner, listOf(accountId))[accountId]
        if (entry != null) {
            dependencies.addAll(entry.dependencies)
        }
        val locked = entry?.source?.isLocked ?: false
        return CachedValue(ActionParams.applyFollowUpdates(relationship, pending, locked), dependencies, fetchedAt)
    }

    /**
     * Works like loadAccountRelations, but takes pending actions from the caller, keeping those
     * for this account whose kind is a relationship type. It bypasses relationshipCache and builds
     * no dependency list.
     */
    suspend fun loadAccountForList(
        owner: Long,
        accountId: String,
        pendingActions: List<PendingAction>,
    ): Relationship? {
        val row = database.getValues(owner, listOf(accountId)).firstOrNull()
        val pending = pendingActions.filter {
            it.targetId == accountId && relationshipActionTypes().contains(it.kind)
        }
        if (row == null && pending.isEmpty()) {
            return null
        }

        val relationship = if (row != null) {
            codec.deserializeInstance(row.json)
        } else {
            EMPTY_ACCOUNT.withId(accountId)
        }
        if (pending.isEmpty()) {
            return relationship
        }

        val entry = loadAccountMap(owner, listOf(accountId))[accountId]
        val locked = entry?.source?.isLocked ?: false
        return ActionParams.applyFollowUpdates(relationship, pending, locked)
    }

    /**
     * Builds a thread from locally stored reply links: one query returns ancestor ids, another
     * returns descendant rows with their inReplyToId. Both id sets are loaded in a single batch.
     */
    suspend fun loadStatusContext(owner: Long, statusId: String): CachedValue<ThreadContext>? {
        // Load ancestors and descendants separately
        val ancestors = performSuspending(database.db, true, false, LocalQueryTask(owner, statusId, 9)) as List<String>
        val descendants =
            performSuspending(database.db, true, false, LocalQueryTask(owner, statusId, 10)) as List<StoredReply>

        // If neither exists, return null
        if (ancestors.isEmpty() && descendants.isEmpty()) {
            return null
        }

        val allIds = ancestors + descendants.map(StoredReply::id)
        val statuses = loadStatusBatch(owner, allIds)

        // Ancestors up to the first one that is not stored
        val ancestorIds = ancestors.asSequence().takeWhile { statuses.containsKey(it) }.toList().asReversed()

        // Sorting by parent and then id before grouping means each parent's children are listed in
        // id string order, and the LinkedHashMap keeps that order.
        val childrenOf = descendants
            .sortedWith(compareBy<StoredReply>({ it.inReplyToId }, { it.id }))
            .groupByTo(LinkedHashMap()) { it.inReplyToId }
        val descendantIds = ArrayList<String>(descendants.size)
        // Depth-first, pre-order walk from the requested status. seenIds stops an id from being
        // visited twice even if reply links form a cycle.
        collectDescendantIds(childrenOf, HashSet(), descendantIds, statusId)

        // Descendants that did not load are dropped here, but their loaded children were already
        // collected, so the list can skip levels.
        val descendantIds2 = descendantIds.filter { it in statuses }
        if (ancestorIds.isEmpty() && descendantIds2.isEmpty()) {
            return null
        }

        // The list starts with the literal "around", then each status id followed by that status's
        // dependencies. getValue cannot fail here because both id lists hold only keys present in
        // statuses.
        val dependencies = arrayListOf<Any>("around")

        return CachedValue(
            ThreadContext(
                gatherStatuses(statuses, dependencies, ancestorIds),
                gatherStatuses(statuses, dependencies, descendantIds2),
                0L,
                false,
            ),
            dependencies,
            0L,
        )
    }

    /**
     * Returns null when no thread entry is stored. Ancestor and descendant ids come from the
     * entry's stored lists, and any id whose status did not load is skipped.
     */
    suspend fun loadStatusRelations(owner: Long, statusId: String): CachedValue<ThreadContext>? {
        val thread = performSuspending(database.db, true, false, LocalQueryTask(owner, statusId, 8)) as StoredTombstoneEntry?
            ?: return null
        val ancestors = StoreCodec.parseStringList(thread.ancestors)
        val descendants = StoreCodec.parseStringList(thread.descendants)
        val allIds = ancestors + descendants
        val statuses = loadStatusBatch(owner, allIds)
        val dependencies = arrayListOf<Any>(thread.version)
        return CachedValue(
            ThreadContext(
                collectAvailableStatuses(statuses, dependencies, ancestors),
                collectAvailableStatuses(statuses, dependencies, descendants),
                thread.fetchedAt,
            ),
            dependencies,
            thread.fetchedAt,
        )
    }

    /**
     * A conversation is skipped when its row or its last status is missing. Participants whose
     * account did not load are left out. Dependencies are the conversation version, then the
     * status dependencies, then the version of each participant found.
     */
    suspend fun loadStatusThreads(
        owner: Long,
        threads: Collection<String>,
    ): Map<String, CachedValue<Conversation>> {
        if (threads.isEmpty()) return emptyMap()

        val entities = ArrayList<StoredConversation>()
        for (chunk in threads.toList().chunkedForQuery()) {
            entities.addAll(database.getStatusLinks(owner, chunk))
        }
        val entitiesMap = entities.associateBy { it.id }
        val accountsMap = entitiesMap.values.associate { it.id to StoreCodec.parseStringList(it.accountIds) }
        val statuses = loadStatusBatch(owner, entitiesMap.values.map { it.lastStatusId })
        val accounts = loadAccountMap(owner, accountsMap.values.flatten())

        val result = HashMap<String, CachedValue<Conversation>>()
        for (id in threads) {
            val entity = entitiesMap[id] ?: continue
            val status = statuses[entity.lastStatusId] ?: continue
            val dependencies = arrayListOf<Any>(entity.version)
            dependencies.addAll(status.dependencies)
            val participants = ArrayList<Account3>()
            for (accountId in accountsMap[id] ?: emptyList()) {
                val account = accounts[accountId]?.let {
                    dependencies.addAll(it.dependencies)
                    it.source
                }
                if (account != null) {
                    participants.add(account)
                }
            }
            result[id] = CachedValue(
                Conversation(entity.id, participants, status.source, entity.unread),
                dependencies,
                entity.fetchedAt,
            )
        }
        return result
    }

    /**
     * A notification is skipped when its row or its account is missing, or when it names a status
     * that did not load. A missing target account is simply left null.
     */
    suspend fun loadNotifications(
        owner: Long,
        notifications: Collection<String>,
    ): Map<String, CachedValue<Notification>> {
        if (notifications.isEmpty()) return emptyMap()

        val rows = ArrayList<StoredNotification>()
        for (chunk in notifications.toList().chunkedForQuery()) {
            rows.addAll(database.getNotifications(owner, chunk))
        }
        val entitiesMap = rows.associateBy { it.id }
        val statuses = loadStatusBatch(owner, entitiesMap.values.mapNotNull { it.statusId })
        val accounts = loadAccountMap(
            owner,
            entitiesMap.values.flatMap { listOfNotNull(it.accountId, it.targetId) },
        )

        val result = HashMap<String, CachedValue<Notification>>()
        for (id in notifications) {
            val entity = entitiesMap[id] ?: continue
            // Notifications whose account or status is not stored are skipped
            val account = accounts[entity.accountId] ?: continue
            val statusId = entity.statusId
            // The elvis applies only to the else branch: no statusId gives a null status, while a
            // statusId with no loaded status skips the notification.
            val status = if (statusId == null) null else statuses[statusId] ?: continue
            val target = entity.targetId?.let { accounts[it] }

            val cacheKey = CacheKey4(owner, entity.version, entity.id)
            val notification = notificationCache.get(cacheKey) ?: run {
                cacheMisses.incrementAndGet()
                // Decoded straight through the codec's Gson, so the embedded account, status and
                // target are those held in the stored JSON until the copy below replaces them.
                val parsed = codec.gson.fromJson(entity.json, TypeToken.get(Notification::class.java))
                notificationCache.put(cacheKey, parsed)
                parsed
            }

            // single() relies on loadAccountMap giving each account exactly one dependency, its
            // row version.
            val dependencies = arrayListOf<Any>(entity.version, account.dependencies.single())
            if (status != null) {
                dependencies.addAll(status.dependencies)
            }
            if (target != null) {
                dependencies.addAll(target.dependencies)
            }
            result[id] = CachedValue(
                notification.copy(
                    account = account.source,
                    status = status?.source,
                    targetAccount = target?.source,
                ),
                dependencies,
                entity.fetchedAt,
            )
        }
        return result
    }

    /**
     * Statuses are returned only for requested ids whose row and author loaded, and for reblogs
     * only when the reblogged row and its author loaded too. Rows fetched only as reblog targets
     * are not returned themselves.
     */
    suspend fun loadStatusBatch(owner: Long, statusIds: Collection<String>): Map<String, CachedValue<Status>> {
        if (statusIds.isEmpty()) return emptyMap()

        val rows = ArrayList<StoredProfileEntry>()
        for (chunk in statusIds.toList().chunkedForQuery()) {
            rows.addAll(database.getProfileEntries(owner, chunk))
        }
        val rowsMap = HashMap<String, StoredProfileEntry>()
        for (row in rows) {
            rowsMap[row.id] = row
        }

        // Reblogged statuses that were not requested themselves
        val reblogIds = rowsMap.values.mapNotNull { it.reblogId }
        val missingReblogIds = reblogIds.filter { !rowsMap.containsKey(it) }
        val reblogRows = ArrayList<StoredProfileEntry>()
        for (chunk in missingReblogIds.toList().chunkedForQuery()) {
            reblogRows.addAll(database.getProfileEntries(owner, chunk))
        }
        for (row in reblogRows) {
            rowsMap[row.id] = row
        }

        val accounts = loadAccountMap(owner, rowsMap.values.map { it.authorId })
        // Actions are looked up by the reblogged id when there is one, so actions recorded against
        // the original also apply to a status that reblogs it.
        val actions = loadListMembership(owner, rowsMap.values.map { it.reblogId ?: it.id })

        val result = HashMap<String, CachedValue<Status>>()
        for (id in statusIds) {
            val row = rowsMap[id] ?: continue
            val reblogId = row.reblogId
            val account = accounts[row.authorId] ?: continue
            // For a reblog the list becomes [row version, author version, reblog version, reblog
            // author version, action ids...].
            val dependencies = arrayListOf<Any>(row.version, account.dependencies.single())

            val reblog = if (reblogId != null) {
                // The continue skips the whole status when the reblogged row or its author is
                // missing.
                val reblogRow = rowsMap[reblogId] ?: continue
                val reblogAccount = accounts[reblogRow.authorId] ?: continue
                dependencies.add(reblogRow.version)
                dependencies.add(reblogAccount.dependencies.single())
                // The inner status is built with no reblog of its own.
                buildStatus(owner, this, reblogRow, reblogAccount, null)
            } else {
                null
            }

            val pending = actions[reblogId ?: row.id] ?: emptyList()
            for (action in pending) {
                dependencies.add(action.id)
            }
            result[id] = CachedValue(
                ActionParams.applyToStatus(buildStatus(owner, this, row, account, reblog), pending),
                dependencies,
                row.fetchedAt,
            )
        }
        return result
    }

    companion object {
        /**
         * Template with a blank id. Callers use withId to copy it for the account in question.
         */
        @JvmField
        val EMPTY_ACCOUNT = Relationship(
            "",
            false,
            false,
            false,
            false,
            false,
            false,
            true,
            null,
            false,
            null,
            null,
            null,
        )

        /**
         * For each id, appends the id and then that status's dependencies. getValue throws for an
         * id missing from statuses, so callers must pass only ids present there.
         */
        fun gatherStatuses(
            statuses: Map<String, CachedValue<Status>>,
            dependencies: ArrayList<Any>,
            statusIds: List<String>
        ): ArrayList<Status> {
            val result = ArrayList<Status>(statusIds.size)
            for (id in statusIds) {
                val status = statuses.getValue(id)
                dependencies.add(id)
                dependencies.addAll(status.dependencies)
                result.add(status.source)
            }
            return result
        }

        /**
         * Recursion depth equals the depth of the reply chain below parentId.
         */
        fun collectDescendantIds(
            childrenOf: LinkedHashMap<String, MutableList<StoredReply>>,
            seenIds: HashSet<String>,
            outIds: ArrayList<String>,
            parentId: String
        ) {
            for (child in childrenOf[parentId] ?: emptyList()) {
                if (seenIds.add(child.id)) {
                    outIds.add(child.id)
                    collectDescendantIds(childrenOf, seenIds, outIds, child.id)
                }
            }
        }

        /**
         * Unlike gatherStatuses, ids missing from statuses are skipped, and the ids themselves are
         * not added to dependencies.
         */
        fun collectAvailableStatuses(
            statuses: Map<String, CachedValue<Status>>,
            dependencies: ArrayList<Any>,
            statusIds: List<String>
        ): ArrayList<Status> {
            val result = ArrayList<Status>()
            for (id in statusIds) {
                val status = statuses[id]?.let {
                    dependencies.addAll(it.dependencies)
                    it.source
                }
                if (status != null) {
                    result.add(status)
                }
            }
            return result
        }

        /**
         * The decoded status is cached under (owner, version, id). The returned copy gets the
         * loaded account and reblog, a new mentions list so edits to it do not reach the cached
         * entity's list, and card and poll passed through their own copy().
         */
        fun buildStatus(
            owner: Long,
            loader: CachedStatusLoader,
            state: StoredProfileEntry,
            account: CachedValue<Account3>,
            reblog: Status?,
        ): Status {
            val cacheKey = CacheKey4(owner, state.version, state.id)
            val entity = loader.statusCache.get(cacheKey) ?: run {
                loader.cacheMisses.incrementAndGet()
                val deserialized = loader.codec.deserializeStatus(state.json)
                loader.statusCache.put(cacheKey, deserialized)
                deserialized
            }
            val mentions = entity.mentions ?: emptyList()
            return entity.copy(
                account = account.source,
                reblog = reblog,
                mentions = ArrayList(mentions),
                card = entity.card?.copy(),
                poll = entity.poll?.copy(),
            )
        }
    }
}
