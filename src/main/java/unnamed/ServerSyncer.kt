package unnamed

import com.fenbevex.tusky.components.store.StoreCodec
import java.util.Locale

class ServerSyncer(
    val database: AppDatabase2,
    val store: StoreCodec,
    val clock: Clock,
) {
    suspend fun findTombstonedIds(
        owner: Long,
        kind: String,
        ids: ArrayList<String>,
        minTime: Long,
    ): HashSet<String> {
        val rows = ArrayList<TombstoneRecord>()
        for (batch in Utils.splitIntoBatches(ids)) {
            val query = StringUtils.buildPlaceholderQuery(
                ")",
                StringBuilder().append("SELECT * FROM StoredTombstone WHERE owner = ? AND kind = ? AND id IN ("),
                batch,
            )
            rows += CoroutineRunner.perform(
                database.db,
                true,
                false,
                TombstoneQuery(query, owner, kind, batch, 0),
            )
        }
        // Only tombstones recorded at or after minTime suppress incoming ids.
        return rows.filter { it.deletedAt >= minTime }.map { it.id }.toHashSet()
    }

    suspend fun syncRemoteState(owner: Long, minTime: Long, input: SyncInput) {
        val now = clock.nextKey()
        // Stored rows whose server time lies more than a minute ahead are not trusted.
        var expiry = now + 60_000

        val profileIdTombstones = findTombstonedIds(owner, "status", ArrayList(input.statuses.map { (id, _) -> id }), minTime)
        // A status is dropped when either its own id or the id it reblogs has a tombstone.
        val filteredProfiles = input.statuses.filter { (id, status) -> id !in profileIdTombstones && status.reblogId !in profileIdTombstones }

        val storedProfilesById = buildMap<String, StoredProfileEntry> {
            for (batch in Utils.splitIntoBatches(ArrayList(filteredProfiles.map { (id, _) -> id }))) {
                database.getProfileEntries(owner, batch).forEach { put(it.id, it) }
            }
        }

        val upserts = ArrayList<StoredProfileEntry>()
        for ((id, filter) in filteredProfiles) {
            val stored = storedProfilesById[id]
            // With no stored row the incoming content is taken as is. Otherwise the filter is
            // applied on top of the stored content.
            val updated = if (stored == null) filter.content else AccessibilityUtils.applyFilter(filter, stored.content)
            // Content is unchanged, so only the timestamps move. Neither goes backward, because
            // both take the larger of the stored and incoming values.
            if (stored != null && stored.content == updated) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    UpsertFieldAction(
                        Math.max(now, stored.updatedAt),
                        Math.max(minTime, stored.fetchedAt),
                        owner,
                        id,
                        1,
                    ),
                )
                continue
            }
            // The stored copy wins here. Only updatedAt moves forward, and fetchedAt is left alone
            // so the same comparison still holds on the next sync.
            if (stored != null && !shouldReplace(minTime, expiry, stored.fetchedAt)) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    UpsertFieldAction(
                        Math.max(now, stored.updatedAt),
                        stored.fetchedAt,
                        owner,
                        id,
                        1,
                    ),
                )
                continue
            }
            // New rows take now as updatedAt, minTime as fetchedAt and a fresh sequence number.
            upserts += StoredProfileEntry(owner, id, updated, filter.accountId, filter.reblogId, filter.inReplyToId, filter.createdAt, filter.sortId, now, minTime, clock.nextSequence())
        }

        if (upserts.isNotEmpty()) {
            // Changed rows are written in a single call, and only when there is at least one.
            CoroutineRunner.perform(database.db, false, true, DeleteAction(database, upserts, 0))
        }

        // Field lists are synced with the same minTime and the same one-minute expiry as the other
        // records.
        syncFieldLists(owner, minTime, now, input.fields, FieldSyncRequest(minTime, expiry))

        val notificationTombstones = findTombstonedIds(owner, "notification", ArrayList(input.notifications.map { (id, _) -> id }), minTime)
        // The cleared check is skipped when no notifications arrived. When it holds, every
        // incoming notification is dropped.
        val notificationsCleared = if (input.notifications.isEmpty()) {
            false
        } else {
            database.isNotificationsCleared(owner, minTime)
        }
        // Notifications pointing at a tombstoned status are dropped too.
        val filteredNotifications = input.notifications.filter { (id, notification) ->
            !notificationsCleared && id !in notificationTombstones && notification.statusId !in profileIdTombstones
        }

        val storedNotifications = ArrayList<StoredNotification>()
        for (batch in Utils.splitIntoBatches(ArrayList(filteredNotifications.map { (id, _) -> id }))) {
            storedNotifications += database.getNotifications(owner, batch)
        }
        val storedNotificationsById = storedNotifications.associateBy { it.id }

        val newNotifications = ArrayList<StoredNotification>()
        for ((id, notification) in filteredNotifications) {
            val stored = storedNotificationsById[id]
            if (stored != null && stored.content == notification.content) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TouchAction(Math.max(now, stored.updatedAt), Math.max(minTime, stored.fetchedAt), owner, id, 1),
                )
                continue
            }
            if (stored != null && !shouldReplace(minTime, expiry, stored.fetchedAt)) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TouchAction(Math.max(now, stored.updatedAt), stored.fetchedAt, owner, id, 1),
                )
                continue
            }
            newNotifications += StoredNotification(
                owner,
                id,
                notification.content,
                notification.type,
                notification.accountId,
                notification.statusId,
                notification.reportId,
                notification.createdAt,
                now,
                minTime,
                clock.nextSequence(),
            )
        }
        if (newNotifications.isNotEmpty()) {
            database.insertNotifications(newNotifications)
        }

        val filteredLinks = input.statusLinks.filter { it.statusId !in profileIdTombstones }
        val storedLinks = ArrayList<StoredStatusLink>()
        for (batch in Utils.splitIntoBatches(ArrayList(filteredLinks.map { it.id }))) {
            storedLinks += database.getStatusLinks(owner, batch)
        }
        val storedLinksById = storedLinks.associateBy { it.id }

        val newLinks = ArrayList<StoredStatusLink>()
        for (link in filteredLinks) {
            val stored = storedLinksById[link.id]
            // Links are compared only by account, status and kind, and they carry no content of
            // their own.
            if (stored != null && stored.accountId == link.accountId && stored.statusId == link.statusId && stored.kind == link.kind) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TouchAction(Math.max(now, stored.updatedAt), Math.max(minTime, stored.fetchedAt), owner, link.id, 0),
                )
                continue
            }
            if (stored != null && !shouldReplace(minTime, expiry, stored.fetchedAt)) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TouchAction(Math.max(now, stored.updatedAt), stored.fetchedAt, owner, link.id, 0),
                )
                continue
            }
            newLinks += StoredStatusLink(owner, link.id, link.accountId, link.statusId, link.kind, now, minTime, clock.nextSequence())
        }
        if (newLinks.isNotEmpty()) {
            database.insertStatusLinks(newLinks)
        }

        val storedValues = ArrayList<StoredValue>()
        for (batch in Utils.splitIntoBatches(ArrayList(input.values.map { (id, _) -> id }))) {
            storedValues += database.getValues(owner, batch)
        }
        val storedValuesById = storedValues.associateBy { it.id }

        val newValues = ArrayList<StoredValue>()
        // Values are not filtered against any tombstones.
        for ((id, value) in input.values) {
            val stored = storedValuesById[id]
            if (stored != null && stored.value == value) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TouchAction(Math.max(now, stored.updatedAt), Math.max(minTime, stored.fetchedAt), owner, id, 2),
                )
                continue
            }
            if (stored != null && !shouldReplace(minTime, expiry, stored.fetchedAt)) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    TouchAction(Math.max(now, stored.updatedAt), stored.fetchedAt, owner, id, 2),
                )
                continue
            }
            newValues += StoredValue(owner, id, value, now, minTime, clock.nextSequence())
        }
        if (newValues.isNotEmpty()) {
            CoroutineRunner.perform(database.db, false, true, DeleteAction(database, newValues, 2))
        }

        for ((id, primary, secondary) in input.textEntries) {
            // Text entries are skipped when a status tombstone exists for the same id.
            if (id in profileIdTombstones) continue
            // Each text entry is looked up and saved on its own rather than in batches.
            val stored: StoredTextEntry? = CoroutineRunner.perform(database.db, true, false, LookupAction(owner, id, 8))
            if (stored != null && stored.primary == primary && stored.secondary == secondary) {
                val touched = StoredTextEntry.withTimes(stored, Math.max(now, stored.updatedAt), Math.max(minTime, stored.fetchedAt))
                CoroutineRunner.perform(database.db, false, true, SaveAction(database, touched, 22))
                continue
            }
            // Unlike the other kinds, a stored entry that is not replaced is left completely
            // untouched.
            if (stored != null && !shouldReplace(minTime, expiry, stored.fetchedAt)) continue
            val entry = StoredTextEntry(owner, now, minTime, clock.nextSequence(), id, primary, secondary)
            CoroutineRunner.perform(database.db, false, true, SaveAction(database, entry, 22))
        }
    }

    suspend fun syncFieldLists(
        owner: Long,
        minTime: Long,
        now: Long,
        names: ArrayList<RemoteFieldInput>,
        request: FieldSyncRequest,
    ) {
        val storedNames = ArrayList<StoredField>()
        for (batch in Utils.splitIntoBatches(ArrayList(names.map { it.id }))) {
            storedNames += database.getFields(owner, batch)
        }

        val stored = storedNames.associateBy { it.id }
        val toSave = ArrayList<StoredField>()
        for (value in names) {
            var handle = value.handle
            val content = value.content
            val storedValue = stored[value.id]
            if (storedValue == null) {
                toSave += StoredField(owner, value.id, content, handle, value.domain, value.complete, now, minTime, clock.nextSequence())
                continue
            }
            val updatedAt = storedValue.updatedAt
            val storedComplete = storedValue.complete
            val storedContent = storedValue.content
            val fetchedAt = storedValue.fetchedAt
            // The request decides whether data fetched at minTime supersedes the stored copy
            // fetched at fetchedAt.
            val replace = request(fetchedAt)
            var complete = value.complete
            val newFetchedAt: Long
            val merged: String
            // A complete record is merged with a partial one instead of being replaced by it.
            if (storedComplete != complete && (!complete || !replace)) {
                if (complete) {
                    merged = AccessibilityUtils.mergeValues(content, storedContent)
                    complete = true
                    newFetchedAt = fetchedAt
                } else if (replace) {
                    merged = AccessibilityUtils.mergeValues(storedContent, content)
                    complete = true
                    newFetchedAt = minTime
                } else {
                    merged = storedContent
                    complete = storedComplete
                    newFetchedAt = fetchedAt
                }
            } else {
                // Same completeness, or newer complete data: take one side whole, and keep the
                // stored completeness when it wins.
                merged = if (replace) content else storedContent
                if (!replace) {
                    complete = storedComplete
                }
                newFetchedAt = if (replace) minTime else fetchedAt
            }

            // Merge produced nothing new, so only the timestamps are updated. The fetch time never
            // drops below the stored one.
            if (merged == storedContent && complete == storedComplete) {
                CoroutineRunner.perform(
                    database.db,
                    false,
                    true,
                    UpsertFieldAction(Math.max(now, updatedAt), Math.max(newFetchedAt, fetchedAt), owner, value.id, 0),
                )
                continue
            }

            // Decoding runs only when the merged content differs from the incoming content.
            // Otherwise the incoming handle and domain are stored as given.
            val decoded = if (merged == content) null else store.decode(merged)
            if (decoded != null) {
                // Locale.ROOT keeps lowercasing independent of the device locale.
                handle = decoded.username.lowercase(Locale.ROOT)
            }
            val domain: String? = if (decoded != null) {
                val host = UrlUtils.hostOf(decoded.url).lowercase(Locale.ROOT)
                // An empty host is stored as a null domain, not as an empty string.
                if (host.length == 0) null else host
            } else {
                value.domain
            }
            // updatedAt never moves backward.
            toSave += StoredField(owner, value.id, merged, handle, domain, complete, Math.max(now, updatedAt), newFetchedAt, clock.nextSequence())
        }

        if (toSave.isNotEmpty()) {
            CoroutineRunner.perform(database.db, false, true, DeleteFieldsAction(database, toSave, 13))
        }
    }

    companion object {
        @JvmField
        val accountKeys: List<String> = listOf("username", "acct", "display_name", "url", "avatar", "emojis", "bot")

        // Incoming data wins unless the stored copy is newer and not implausibly far in the future.
        @JvmStatic
        fun shouldReplace(minTime: Long, now: Long, value: Long): Boolean {
            // The caller passes its expiry as now. With minTime 500: stored value 400 is replaced,
            // 900 is kept when now is 1000, and 1100 is replaced because it lies past now.
            return minTime >= value || value > now
        }
    }
}
