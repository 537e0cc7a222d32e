/*
 * Merges a page of loaded entries into the stored list for one account and route, with the sync
 * mode choosing where the page lands: at the top for REFRESH, at a matching gap marker for an
 * anchored mode, or after all stored rows for LATEST. It returns EmptyValueHolder without writing
 * when the account check fails, notification data is newer than the cutoff, or the stored end
 * state does not match. The stored list is split into a kept prefix, an optional anchor marker and
 * the remaining rows. The last fresh item also found in the remaining rows decides whether the
 * page is stitched onto them or separated by a gap marker. Notification corrections, pruneMissing
 * and the list-state upsert follow, and a GapLoaded reports the loaded ids and whether a gap is
 * still open.
 */
package unnamed

suspend fun StoredTimelineCache.syncMerge(
    accountId: Long,
    request: TimelineType,
    cutoff: Long,
    snapshot: Unit?,
    options: NotificationBatch,
    updatedAt: Long,
    mode: SyncMode,
    name: String?,
    forceRefresh: Boolean,
): Any {
    val route = request.route
    val statusDao = database.statusDao
    val statusWriter = database.statusWriter
    val syncStore = database.accountDao

    // The provider's answer is cast to Boolean, and a false result ends the call before anything
    // is read or written.
    if (!(Outlined.hasAccount(accountId, database.accountProvider) as Boolean)) return EmptyValueHolder
    // For notification lists, any entry the status DAO reports as newer than the cutoff skips the
    // merge entirely.
    if (request.category == ContentKind.NOTIFICATION && statusDao.hasNewerEntries(accountId, cutoff)) return EmptyValueHolder

    // snapshot?.let { statusWriter.syncRemoteState(accountId, cutoff, it) } (waits for ServerSyncer; storeIfNewer wrote the snapshot)

    @Suppress("UNCHECKED_CAST")
    val items = loadUpdatedIds(accountId, request, options, updatedAt, cutoff) as List<EntryResult>
    val stored = syncStore.getItems(accountId, route)
    val state = syncStore.getState(accountId, route)

    if (mode == SyncMode.LATEST) {
        // LATEST has nothing to append once the stored state already marks the end as reached.
        if (state?.reachedEnd == true) return EmptyValueHolder
        // Only continue when the stored end marker still matches the requested one
        val cursorMarker = state?.nextCursor ?: stored.lastOrNull { it.itemId != null && it.cursor != null }?.cursor
        // Two nulls also match, for example when there is no state, no stored row has a cursor,
        // and name is null.
        if (cursorMarker != name) return EmptyValueHolder
    }

    // Only the split below ignores stored rows on forceRefresh. The notification corrections and
    // pruneMissing still receive the full stored list.
    val source = if (forceRefresh) emptyList() else stored

    val cursor = options.nextCursor
    val persisted: List<StoredListItem>
    val remaining: List<StoredListItem>
    val anchor: StoredListItem?

    when (mode) {
        SyncMode.REFRESH -> {
            persisted = emptyList()
            remaining = source
            anchor = null
        }
        is AnchoredSyncMode -> {
            // Gap markers are rows with a null itemId, and the mode's position selects which
            // marker to fill.
            val markerIndex = source.indexOfFirst { it.itemId == null && it.position == mode.position }
            if (markerIndex == -1) return EmptyValueHolder
            // These are subList views: rows before the marker are kept as they are, rows after it
            // can be replaced, and the marker itself becomes the anchor.
            persisted = source.subList(0, markerIndex)
            remaining = source.subList(markerIndex + 1, source.size)
            anchor = source[markerIndex]
        }
        SyncMode.LATEST -> {
            persisted = source
            remaining = emptyList()
            anchor = null
        }
    }

    // Fresh items drop ids already in the kept prefix, and distinctBy keeps the first copy of a
    // repeated id.
    val knownIds = persisted.mapNotNullTo(mutableSetOf()) { it.itemId }
    val freshItems = items.filter { it.id !in knownIds }.distinctBy { it.id }
    val freshIds = freshItems.mapTo(mutableSetOf()) { it.id }
    // putIfAbsent maps each id to its first index in the remaining rows.
    val oldMap = buildMap {
        remaining.forEachIndexed { index, item ->
            item.itemId?.let { putIfAbsent(it, index) }
        }
    }
    // For example, fresh [a,b,c] and remaining [x,b,y] give 1, because b is the last shared id.
    // The value is -1 when the two share no ids.
    val overlap = freshItems.indexOfLast { oldMap.containsKey(it.id) }
    val merged = ArrayList<PendingEntry>(remaining.size + freshItems.size + persisted.size + 1)
    persisted.forEach { merged += it.toStoredEntry() }
    var endState: ErrorInfo?
    var result: MergeResult

    if (overlap == -1) {
        appendRange(freshItems, oldMap, merged, updatedAt, remaining, 0, freshItems.size)
        // A refresh that added nothing while a further page exists keeps the source unchanged and
        // carries no error.
        if (freshItems.isEmpty() && cursor != null && mode == SyncMode.REFRESH && remaining.isNotEmpty()) {
            result = MergeResult(source, null, false)
        } else {
            endState = when {
                freshItems.isEmpty() && anchor != null -> {
                    // An empty page at an anchor re-adds a marker only when the cursor moved past
                    // the anchor's own cursor, reusing the anchor's date and position.
                    if (cursor != null && cursor != anchor.cursor) merged += PendingEntry(null, cursor, anchor.date, anchor.position)
                    merged += remaining.map { it.toStoredEntry() }
                    null
                }
                // With no older rows, the list is exhausted exactly when the server gave no
                // cursor.
                remaining.isEmpty() -> ErrorInfo(exhausted = cursor == null, anchorId = cursor)
                // Without a cursor the older remaining rows are not appended and the end is marked
                // as reached.
                cursor == null -> ErrorInfo(exhausted = true, anchorId = null)
                else -> {
                    // This marker separates the new page from older rows that it does not reach.
                    merged += PendingEntry(null, cursor, updatedAt, anchor?.position)
                    merged += remaining.map { it.toStoredEntry() }
                    null
                }
            }
            result = buildFilterResult(accountId, request, merged, endState)
        }
    } else {
        appendRange(freshItems, oldMap, merged, updatedAt, remaining, 0, overlap + 1)
        appendRange(freshItems, oldMap, merged, updatedAt, remaining, overlap + 1, freshItems.size)

        // For example, remaining [x,b,y] with overlap item b at index 1 gives tail [y]. Tail rows
        // whose ids reappear in the page are then removed.
        var modernTail = remaining.subList(oldMap.getValue(freshItems[overlap].id).toInt() + 1, remaining.size)
        modernTail = modernTail.filterNot { it.itemId in freshIds }
        // Collapse consecutive gap markers into one
        modernTail = modernTail.filterIndexed { index, item -> item.itemId != null || index == 0 || modernTail[index - 1].itemId != null }
        // When fresh items continue past the overlap, leading gap markers are trimmed so the tail
        // starts at a real item.
        if (overlap + 1 < freshItems.size) {
            val trimmed = ArrayList<StoredListItem>()
            var alignedTailContinues = false
            modernTail.forEach {
                if (alignedTailContinues) {
                    trimmed += it
                } else if (it.itemId != null) {
                    alignedTailContinues = true
                    trimmed += it
                }
            }
            modernTail = trimmed
        }
        // A gap marker at the end of the tail becomes the list's end anchor
        var trailing = modernTail.lastOrNull()?.takeIf { it.itemId == null }
        if (trailing != null) modernTail = modernTail.dropLast(1)
        endState = when {
            // Without a cursor the tail is dropped and the list is treated as complete.
            cursor == null -> ErrorInfo(exhausted = true, anchorId = null)
            // The page ended on the overlap, so the tail follows it directly with no gap.
            overlap + 1 >= freshItems.size -> {
                modernTail.forEach { merged += it.toStoredEntry() }
                null
            }
            modernTail.isEmpty() -> ErrorInfo(exhausted = false, anchorId = cursor)
            else -> {
                merged += PendingEntry(null, cursor, updatedAt, null)
                modernTail.forEach { merged += it.toStoredEntry() }
                null
            }
        }
        // A trailing marker replaces the end state with its own cursor, marked as not exhausted.
        if (cursor != null && trailing != null && (modernTail.isNotEmpty() || overlap + 1 >= freshItems.size)) {
            endState = ErrorInfo(exhausted = false, anchorId = trailing.cursor)
        }
        result = buildFilterResult(accountId, request, merged, endState)
    }

    // Stored notification rows missing from the result are merged back when their loaded changes
    // are newer than the cutoff.
    if (request.category == ContentKind.NOTIFICATION) {
        val currentItemIds = result.items.mapNotNullTo(mutableSetOf()) { it.itemId }
        val extra = stored.filter { it.itemId != null && it.itemId !in currentItemIds }
        val changes = Utils.splitIntoBatches(extra.mapNotNull { it.itemId }).flatMap { statusDao.loadChanges(accountId, it as List<*>) }
            .filter { it.timestamp > cutoff }
            .mapTo(mutableSetOf()) { it.id }
        val corrections = extra.filter { it.itemId in changes }.map { correction ->
            EntryResult(correction.itemId!!, correction.cursor, correction.date)
        }
        if (corrections.isNotEmpty()) {
            val changed = mergeChanges(accountId, request, result.items, corrections, updatedAt, false)
            // The correction's error wins when present, otherwise the earlier error is kept.
            result = MergeResult(changed.items, changed.error ?: result.error, true)
        }
    }

    pruneMissing(accountId, request, stored, result)
    val finalError = result.error
    // Only REFRESH records updatedAt, and the other modes keep the stored refresh time.
    val resumeAnchor = if (mode == SyncMode.REFRESH) updatedAt else state?.refreshedAt
    // With no error from the merge, the exhausted flag and anchor fall back to the stored state.
    val finalExhausted = finalError?.exhausted ?: (state?.reachedEnd ?: false)
    val finalAnchor = if (finalError != null) finalError.anchorId else state?.nextCursor
    syncStore.upsertState(StoredListStateRow(accountId, route, resumeAnchor, null, null, finalExhausted, finalAnchor))

    // Anchored: advanced when the marker survives or a gap follows the last loaded id. LATEST:
    // advanced when an end anchor remains unexhausted.
    val advanced = when (mode) {
        is AnchoredSyncMode -> result.items.any { it.itemId == null && it.position == mode.position } ||
            StoredTimelineCache.hasGapAfter(items.lastOrNull()?.id, result.items)
        SyncMode.REFRESH -> StoredTimelineCache.hasGapAfter(items.lastOrNull()?.id, result.items)
        SyncMode.LATEST -> finalError != null && !finalError.exhausted
    }
    return GapLoaded(items.map { it.id }, advanced)
}
