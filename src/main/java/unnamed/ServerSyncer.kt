/*
 * Merges a server snapshot of statuses, accounts, notifications, conversations, relationships and
 * thread contexts into the local store for one owner. syncRemoteState is the entry point. It first
 * asks findTombstonedIds which status ids were deleted at or after minTime, and that set then
 * filters statuses, notifications, conversations and contexts. Each section loads stored rows in
 * SqlBatches chunks. Per entry, it either only advances timestamps (when content matches or the
 * stored row wins) or queues a new row stamped with now, minTime and a fresh clock sequence.
 * Account rows go through syncFieldLists, which can merge complete and partial records.
 */
package unnamed

import com.fenbevex.tusky.components.store.StoreCodec
import java.util.Locale

/**
 * Holds the database used for every read and write, the codec that decodes merged account JSON,
 * and the clock that supplies both the sync timestamp and per-row sequence numbers.
 */
class ServerSyncer(
    val database: AppDatabase2,
    val store: StoreCodec,
    val clock: Clock,
) {
    /**
     * Looks up deletion records for the given ids of one owner and kind, querying in SqlBatches
     * chunks, and returns the ids whose deletedAt is at or after minTime. Example: with minTime
     * 500, records deleted at 400 and 600 yield only the second id. Duplicate ids collapse in the
     * HashSet.
     */
    suspend fun findTombstonedIds(
        owner: Long,
        kind: String,
        ids: ArrayList<String>,
        minTime: Long,
    ): HashSet<String> {
        val rows = ArrayList<DeletionRecord>()
        for (batch in SqlBatches.chunk(ids)) {
            // The statement prefix ends with an open parenthesis; finishInClause is given the
            // batch and the closing parenthesis to complete the IN list for that batch.
            val query = Outlined.finishInClause(
                ")",
                StringBuilder().append("SELECT * FROM StoredTombstone WHERE owner = ? AND kind = ? AND id IN ("),
                batch,
            )
            rows += CoroutineRunner.perform(
                database.db,
                true,
                false,
                TombstoneIdsQuery(query, owner, kind, batch, 0),
            )
        }
        // Filtering by time happens in memory after all batches are read, so records older than
        // minTime are fetched and then dropped.
        return rows.filter { it.deletedAt >= minTime }.map { it.id }.toHashSet()
    }

    suspend fun syncRemoteState(owner: Long, minTime: Long, input: CacheSnapshot) {
        // now stamps the fetch time of new and touched rows, and expiry is the cutoff passed to
        // shouldReplace as its now argument.
        val now = clock.nextKey()
        // Stored rows whose server time lies more than a minute ahead are not trusted.
        var expiry = now + 60_000

        // The tombstone set is built only from the status ids in this snapshot, and it is reused
        // below to drop notifications, conversations and contexts that point at a deleted status.
        val profileIdTombstones = findTombstonedIds(owner, "status", ArrayList(input.statusEntries.map { (id, _) -> id }), minTime)
        // A status is dropped if its own id or its reblogId is in the tombstone set.
        val filteredProfiles = input.statusEntries.filter { (id, status) -> id !in profileIdTombstones && status.reblogId !in profileIdTombstones }

        val storedProfilesById = buildMap<String, StoredProfileEntry> {
            for (batch in SqlBatches.chunk(ArrayList(filteredProfiles.map { (id, _) -> id }))) {
                database.getProfileEntries(owner, batch).forEach { put(it.id, it) }
            }
        }

        val upserts = ArrayList<StoredProfileEntry>()
        for ((id, filter) in filteredProfiles) {
            val stored = storedProfilesById[id]
            // For an existing row the incoming filter is applied onto the stored JSON, so a row
            // that the filter leaves unchanged counts as a match below.
            val updated = if (stored == null) filter.json else StoredJson.applyFilter(filter, stored.json)
            // Unchanged content only moves timestamps forward: the fetch time becomes the later of
            // now and the stored one, and startedAt the later of minTime and the stored one.
            if (stored != null && stored.json == updated) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    UpsertFieldAction(
                        Math.max(now, stored.fetchedAt),
                        Math.max(minTime, stored.startedAt),
                        owner,
                        id,
                        1,
                    ),
                )
                continue
            }
            // Example: now 1_000_000 gives expiry 1_060_000; a stored startedAt of 950_000 with
            // minTime 900_000 is kept, its startedAt left as is, and only the fetch time advanced.
            if (stored != null && !shouldReplace(minTime, expiry, stored.startedAt)) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    UpsertFieldAction(
                        Math.max(now, stored.fetchedAt),
                        stored.startedAt,
                        owner,
                        id,
                        1,
                    ),
                )
                continue
            }
            // A new or replacing row records now and minTime and takes the next clock sequence,
            // which is drawn only for rows that are written.
            upserts += StoredProfileEntry(owner, id, updated, filter.authorId, filter.reblogId, filter.inReplyToId, filter.conversationId, filter.createdAt, now, minTime, clock.nextSequence())
        }

        if (upserts.isNotEmpty()) {
            // All status rows are written in one StoredRowWrite call after the loop, whereas the
            // timestamp updates above run one call per entry.
            CoroutineRunner.perform(database.db, false, true, StoredRowWrite(database, upserts, 0))
        }

        // Accounts use the same minTime and expiry, wrapped in a FieldSyncRequest that
        // syncFieldLists calls with each stored startedAt.
        syncFieldLists(owner, minTime, now, input.accountEntries, FieldSyncRequest(minTime, expiry))

        val notificationTombstones = findTombstonedIds(owner, "notification", ArrayList(input.notificationEntries.map { (id, _) -> id }), minTime)
        // If the snapshot has no notifications the database check is skipped; otherwise
        // hasNewerEntries decides whether every incoming notification is discarded through the
        // filter below.
        val notificationsCleared = if (input.notificationEntries.isEmpty()) {
            false
        } else {
            database.hasNewerEntries(owner, minTime)
        }
        // A notification passes only when not cleared, not itself tombstoned, and not pointing at
        // a tombstoned status.
        val filteredNotifications = input.notificationEntries.filter { (id, notification) ->
            !notificationsCleared && id !in notificationTombstones && notification.statusId !in profileIdTombstones
        }

        val storedNotifications = ArrayList<StoredNotification>()
        for (batch in SqlBatches.chunk(ArrayList(filteredNotifications.map { (id, _) -> id }))) {
            storedNotifications += database.getNotifications(owner, batch)
        }
        // associateBy keeps the last row when an id appears more than once.
        val storedNotificationsById = storedNotifications.associateBy { it.id }

        val newNotifications = ArrayList<StoredNotification>()
        for ((id, notification) in filteredNotifications) {
            val stored = storedNotificationsById[id]
            // Notifications compare raw JSON with no filter-merge step, unlike statuses.
            if (stored != null && stored.json == notification.json) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TimelineUpdateTransaction(Math.max(now, stored.fetchedAt), Math.max(minTime, stored.startedAt), owner, id, 1),
                )
                continue
            }
            if (stored != null && !shouldReplace(minTime, expiry, stored.startedAt)) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TimelineUpdateTransaction(Math.max(now, stored.fetchedAt), stored.startedAt, owner, id, 1),
                )
                continue
            }
            newNotifications += StoredNotification(
                owner,
                id,
                notification.json,
                notification.type,
                notification.accountId,
                notification.statusId,
                notification.targetId,
                notification.createdAt,
                now,
                minTime,
                clock.nextSequence(),
            )
        }
        if (newNotifications.isNotEmpty()) {
            // insertNotifications is called directly rather than through CoroutineRunner.perform
            // like the other writes.
            database.insertNotifications(newNotifications)
        }

        // Conversations get no tombstone lookup for their own ids and are dropped only when their
        // last status was deleted.
        val filteredLinks = input.conversationEntries.filter { it.lastStatusId !in profileIdTombstones }
        val storedLinks = ArrayList<StoredConversation>()
        for (batch in SqlBatches.chunk(ArrayList(filteredLinks.map { it.id }))) {
            storedLinks += database.getStatusLinks(owner, batch)
        }
        val storedLinksById = storedLinks.associateBy { it.id }

        val newLinks = ArrayList<StoredConversation>()
        for (link in filteredLinks) {
            val stored = storedLinksById[link.id]
            // A conversation matches only when account ids, last status id and unread flag are all
            // equal; no other stored field is compared.
            if (stored != null && stored.accountIds == link.accountIds && stored.lastStatusId == link.lastStatusId && stored.unread == link.unread) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TimelineUpdateTransaction(Math.max(now, stored.fetchedAt), Math.max(minTime, stored.startedAt), owner, link.id, 0),
                )
                continue
            }
            if (stored != null && !shouldReplace(minTime, expiry, stored.startedAt)) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TimelineUpdateTransaction(Math.max(now, stored.fetchedAt), stored.startedAt, owner, link.id, 0),
                )
                continue
            }
            newLinks += StoredConversation(owner, link.id, link.accountIds, link.lastStatusId, link.unread, now, minTime, clock.nextSequence())
        }
        if (newLinks.isNotEmpty()) {
            database.insertStatusLinks(newLinks)
        }

        val storedValues = ArrayList<StoredRelationship>()
        // Relationships are keyed by account id and are not filtered by any tombstone set.
        for (batch in SqlBatches.chunk(ArrayList(input.relationshipEntries.map { (id, _) -> id }))) {
            storedValues += database.getValues(owner, batch)
        }
        val storedValuesById = storedValues.associateBy { it.accountId }

        val newValues = ArrayList<StoredRelationship>()
        for ((id, value) in input.relationshipEntries) {
            val stored = storedValuesById[id]
            if (stored != null && stored.json == value) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TimelineUpdateTransaction(Math.max(now, stored.fetchedAt), Math.max(minTime, stored.startedAt), owner, id, 2),
                )
                continue
            }
            if (stored != null && !shouldReplace(minTime, expiry, stored.startedAt)) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TimelineUpdateTransaction(Math.max(now, stored.fetchedAt), stored.startedAt, owner, id, 2),
                )
                continue
            }
            newValues += StoredRelationship(owner, id, value, now, minTime, clock.nextSequence())
        }
        if (newValues.isNotEmpty()) {
            CoroutineRunner.perform(database.db, false, true, StoredRowWrite(database, newValues, 2))
        }

        // Context entries are read one at a time with LocalQueryTask and written individually, not
        // batched like the other sections.
        for ((id, primary, secondary) in input.contextEntries) {
            if (id in profileIdTombstones) continue
            val stored = CoroutineRunner.perform(database.db, true, false, LocalQueryTask(owner, id, 8)) as StoredTombstoneEntry?
            if (stored != null && stored.ancestors == primary && stored.descendants == secondary) {
                // A matching context is rewritten whole as a copy carrying the advanced
                // timestamps.
                val touched = StoredTombstoneEntry.withTimes(stored, Math.max(now, stored.fetchedAt), Math.max(minTime, stored.startedAt))
                CoroutineRunner.perform(database.db, false, true, StoredRowWrite(database, listOf(touched), 22))
                continue
            }
            // Unlike the other sections, a stored context that wins is left untouched, with
            // neither its fetch time nor its startedAt updated.
            if (stored != null && !shouldReplace(minTime, expiry, stored.startedAt)) continue
            val entry = StoredTombstoneEntry(owner, now, minTime, clock.nextSequence(), id, primary, secondary)
            CoroutineRunner.perform(database.db, false, true, StoredRowWrite(database, listOf(entry), 22))
        }
    }

    /**
     * Reconciles account rows with stored ones. New ids are inserted as given. Existing ones pass
     * through the complete/partial decision below and are then either touched or rewritten with a
     * handle and domain taken from the resulting JSON. All rewritten rows go out in one
     * StoredRowWrite call at the end.
     */
    suspend fun syncFieldLists(
        owner: Long,
        minTime: Long,
        now: Long,
        names: ArrayList<FieldEntry>,
        request: FieldSyncRequest,
    ) {
        val storedNames = ArrayList<AccountRow>()
        for (batch in SqlBatches.chunk(ArrayList(names.map { it.id }))) {
            storedNames += database.getFields(owner, batch)
        }

        val stored = storedNames.associateBy { it.id }
        val toSave = ArrayList<AccountRow>()
        for (value in names) {
            var handle = value.acct
            val content = value.json
            val storedValue = stored[value.id]
            if (storedValue == null) {
                toSave += AccountRow(owner, value.id, content, handle, value.domain, value.complete, now, minTime, clock.nextSequence())
                continue
            }
            val updatedAt = storedValue.fetchedAt
            val storedComplete = storedValue.complete
            val storedContent = storedValue.json
            // This local holds the stored startedAt, which is what request and the timestamp math
            // below use.
            val fetchedAt = storedValue.startedAt
            val replace = request(fetchedAt)
            var complete = value.complete
            val newFetchedAt: Long
            val merged: String
            // A complete record is merged with a partial one instead of being replaced by it.
            if (storedComplete != complete && (!complete || !replace)) {
                // Example: stored partial, incoming complete, request says keep: the incoming JSON
                // is merged in first and startedAt stays. Stored complete, incoming partial,
                // request says replace: the stored JSON is merged in first, the row stays complete
                // and startedAt becomes minTime. In both cases the complete side is the first
                // argument to mergeValues.
                if (complete) {
                    merged = StoredJson.mergeValues(content, storedContent)
                    complete = true
                    newFetchedAt = fetchedAt
                } else if (replace) {
                    merged = StoredJson.mergeValues(storedContent, content)
                    complete = true
                    newFetchedAt = minTime
                } else {
                    merged = storedContent
                    complete = storedComplete
                    newFetchedAt = fetchedAt
                }
            } else {
                // When completeness matches, or the incoming record is complete and wins, the row
                // is taken whole from whichever side request chose.
                merged = if (replace) content else storedContent
                if (!replace) {
                    complete = storedComplete
                }
                newFetchedAt = if (replace) minTime else fetchedAt
            }

            // Nothing changed, so only timestamps are advanced, and startedAt never moves
            // backwards.
            if (merged == storedContent && complete == storedComplete) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    UpsertFieldAction(Math.max(now, updatedAt), Math.max(newFetchedAt, fetchedAt), owner, value.id, 0),
                )
                continue
            }

            // Decoding runs only when the saved JSON differs from the incoming one. Then handle
            // and domain come from the decoded account, lowercased with Locale.ROOT, and an empty
            // host becomes a null domain. Otherwise the incoming acct and domain are kept.
            val decoded = if (merged == content) null else store.deserializeAccount(merged)
            if (decoded != null) {
                handle = decoded.username.lowercase(Locale.ROOT)
            }
            val domain: String? = if (decoded != null) {
                val host = UrlUtils.hostOf(decoded.url).lowercase(Locale.ROOT)
                if (host.length == 0) null else host
            } else {
                value.domain
            }
            toSave += AccountRow(owner, value.id, merged, handle, domain, complete, Math.max(now, updatedAt), newFetchedAt, clock.nextSequence())
        }

        if (toSave.isNotEmpty()) {
            CoroutineRunner.perform(database.db, false, true, StoredRowWrite(database, toSave, 13))
        }
    }

    companion object {
        @JvmField
        val accountKeys: List<String> = listOf("username", "acct", "display_name", "url", "avatar", "emojis", "bot")

        // Incoming data wins unless the stored copy is newer and not implausibly far in the future.
        @JvmStatic
        fun shouldReplace(minTime: Long, now: Long, value: Long): Boolean {
            // With minTime 900 and now 1060, a stored value of 950 returns false, so the stored
            // row is kept. A stored value of 850 returns true, and so does 1100, because it lies
            // past now.
            return minTime >= value || value > now
        }
    }
}
