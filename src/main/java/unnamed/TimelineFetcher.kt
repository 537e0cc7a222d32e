/*
 * Maps a note-based server API onto Mastodon-style timeline results, with every method reading
 * through the shared `api.service`. Each method turns its cursor arguments into a NotesQuery or
 * request body, loads one or more pages, and converts the notes to Status values with
 * `api.syncList`. Most paged methods hand cursor handling to `api.filterByKey`, passing a selector
 * object and a loader lambda. Others build the response with `api.buildResponse`, using the id of
 * the last raw item as the next cursor even when that item was filtered out. Only
 * `fetchUntilLimit` loops over several pages.
 */
package unnamed

import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Timeline and list endpoints.
 */
class TimelineFetcher(private val api: MastodonClient) {

    /**
     * The service is taken from the client once, so every method here uses the same instance and
     * its dispatcher.
     */
    internal val service = api.service

    suspend fun getUserStatuses(
        accountId: String,
        maxId: String?,
        sinceId: String?,
        limit: Int?,
        excludeReblogs: Boolean?,
    ): List<Status> {
        val userId = api.resolveId(accountId)
        // The limit defaults to 20 and is not clamped here. Cursor ids are sanitized before they
        // reach the body.
        val params = NotesQuery(
            limit = limit ?: 20,
            sinceId = sinceId?.let { it.sanitizeIdentifier() },
            untilId = maxId?.let { it.sanitizeIdentifier() },
        )
        // Renotes are included unless excludeReblogs is exactly true, so null keeps them. Replies
        // are always requested, and the spread query params follow the fixed keys.
        val body = service.buildBody(
            "userId" to userId,
            "withReplies" to true,
            "withRenotes" to (excludeReblogs != true),
            *params.toParams(),
        )
        val response = service.request("users/notes", body, false)
        // Parsing the response runs on the service's own dispatcher instead of the caller's
        // context.
        val notes = withContext(service.dispatcher) {
            service.readNotes(response, "users/notes")
        }
        // Notes are sorted with the shared comparator before conversion, so the result order comes
        // from that comparator and not from the server.
        return api.syncList(notes.sortedWith(MastodonClient.noteComparator))
    }

    /** [getUserStatuses] under the name its state machine (TimelineFetchContinuation) resumes into. */
    suspend fun fetch(
        accountId: String,
        maxId: String?,
        sinceId: String?,
        limit: Int?,
        excludeReblogs: Boolean?,
    ): List<Status> = getUserStatuses(accountId, maxId, sinceId, limit, excludeReblogs)

    suspend fun getFilteredStatuses(
        accountId: String?,
        maxId: String?,
        sinceId: String?,
        limit: Int?,
        excludeReblogs: Boolean?,
        onlyMedia: Boolean?,
        pinned: Boolean?,
    ): Response<List<Status>> {
        val userId = api.resolveId(accountId)
        // Pinned notes come from one unpaged field on the user. Any cursor therefore returns an
        // empty page, so a client paging on does not get the same pinned notes again.
        if (pinned == true) {
            if (maxId != null || sinceId != null) {
                return Response.success(emptyList())
            }
            val user = service.getUser(userId)
            // A null pinned list becomes empty, and each converted status is marked pinned.
            return Response.success(api.syncList(user.pinnedNotes ?: emptyList()).map { it.withPinned(true) })
        }
        // A null onlyMedia counts as false.
        val mediaOnly = onlyMedia == true
        val items = api.filterByKey<MisskeyNote>(
            maxId, sinceId, limit,
            selector = FilteredStatusesPredicate,
            loader = { page -> service.getNotes(userId, page, excludeReblogs, mediaOnly) },
        )
        return Response.success(api.syncList(items))
    }

    suspend fun getNotifications(
        maxId: String?,
        sinceId: String?,
        limit: Int?,
    ): Response<List<Status>> {
        // This loads favourite records, not notification objects. Each record's note becomes a
        // status that is marked bookmarked.
        val paged = api.filterByKey<FavoriteRecord>(
            maxId, sinceId, limit,
            selector = JoinTransform(3),
            loader = { page -> service.listFavoriteNotes(page) },
        )
        val posts = api.syncList(paged.map { it.note });
        val results = posts.map { it.withBookmarked(true) };
        // The next cursor is the id of the last favourite record, not of its note, because the
        // loader pages by record.
        val nextId = paged.lastOrNull()?.id;
        return api.buildResponse(nextId, results)
    }

    suspend fun getDirectConversations(
        maxId: String?,
        limit: Int?,
    ): Response<List<Status>> {
        // The limit defaults to 20. Both requests below share the same query, so they cover the
        // same upper bound.
        val take = limit ?: 20
        val params = NotesQuery(
            limit = take,
            untilId = maxId?.let { it.sanitizeIdentifier() },
        )
        val selfId = api.resolveId();
        // The two pages load concurrently. coroutineScope waits for both and cancels the other if
        // one throws.
        val (recent, outgoing) = coroutineScope {
            val mentioned = async { service.getMentionedNotes(params) }
            val sent = async { service.getSentNotes(selfId, params) }
            mentioned.await() to sent.await()
        }
        // Only keep the range both pages cover: nothing older than the later of their oldest ids.
        val dmIds = listOfNotNull(
            recent.lastOrNull()?.id,
            outgoing.lastOrNull()?.id,
        ).maxOrNull();
        // Outgoing notes are kept only when their visibility is "specified", while mentioned notes
        // are all kept. For example, if the mention page's oldest id is "b" and the sent page's
        // oldest is "d", the cut-off is "d" and notes below it are dropped, comparing ids as
        // strings. When both pages are empty, the cut-off is null and nothing is filtered.
        // distinctBy removes notes that appear in both lists.
        val combined = (recent + outgoing.filter { it.visibility == "specified" })
            .filter { n -> dmIds == null || n.id >= dmIds }
            .distinctBy { it.id }
            .sortedWith(MastodonClient.noteComparator)
        // Only statuses that map to DIRECT visibility after conversion survive. The cut-off id is
        // also returned as the next cursor.
        val statuses = api.syncList(combined).filter { it.visibility == Status.Visibility.DIRECT }
        return api.buildResponse(dmIds, statuses)
    }

    suspend fun getOwnNoteStatuses(
        maxId: String?,
        sinceId: String?,
        limit: Int?,
    ): Response<List<Status>> {
        val selfId = api.resolveId()
        val records = api.filterByKey(
            maxId, sinceId, limit,
            selector = JoinTransform(2),
            loader = { page -> service.getUserNoteRecords(selfId, page) },
        )
        // Records whose note is null are dropped. The cursor still comes from the last record, so
        // paging moves past them.
        val statuses = api.syncList(records.mapNotNull { it.note })
        return api.buildResponse(records.lastOrNull()?.id, statuses)
    }

    suspend fun getMentions(
        maxId: String?,
        limit: Int,
    ): Response<List<Conversation>> {
        // The limit is clamped, so 0 becomes 1 and 500 becomes 100.
        val take = limit.coerceIn(1, 100)
        val body = service.buildBody(
            "visibility" to "specified",
            "limit" to take,
            "untilId" to maxId,
        )
        val response = service.request("notes/mentions", body, false)
        val notes = withContext(service.dispatcher) {
            service.readNotes(response, "notes/mentions")
        }
        // The cursor comes from the unfiltered notes, so a page with no DIRECT statuses still
        // advances. Each status becomes a conversation whose only account is its author.
        val statuses = api.syncList(notes).filter { it.visibility == Status.Visibility.DIRECT };
        val results = statuses.map { status -> Conversation(status.id, listOf(status.account), status, false) }
        val lastId = notes.lastOrNull()?.id
        return api.buildResponse(lastId, results)
    }

    suspend fun getTagTimeline(
        tag: String,
        requiredTags: List<String>?,
        excludeReblogs: Boolean?,
        maxId: String?,
        sinceId: String?,
        limit: Int?,
    ): Response<List<Status>> {
        val loader: suspend (NotesQuery) -> List<MisskeyNote> = { page ->
            service.getTagTimeline(tag, requiredTags, page)
        }
        // When excludeReblogs is true, notes go through fetchUntilLimit, which keeps only notes
        // whose user host is null. Otherwise the tag predicate filters a single page.
        val items = if (excludeReblogs == true) {
            fetchUntilLimit(
                maxId = maxId,
                sinceId = sinceId,
                limit = limit,
                loader = loader,
            )
        } else {
            api.filterByKey(
                maxId, sinceId, limit,
                selector = TagFilterPredicate,
                loader = loader,
            )
        }
        return Response.success(api.syncList(items))
    }

    suspend fun getTimelineStatuses(
        maxId: String?,
        sinceId: String?,
        limit: Int?,
    ): Response<List<Status>> {
        val items = api.filterByKey<MisskeyNote>(
            maxId, sinceId, limit,
            selector = TimelinePredicate,
            loader = { page -> service.getTimelineNotes(page) },
        )
        return Response.success(api.syncList(items))
    }

    /**
     * The limit is clamped to 1..100 (default 20), and at most 5 pages are read. Example: with a
     * target of 20, a first page of 20 notes holding 8 local ones leaves 8 and moves the cursor to
     * that page's last id. A second full page with 15 local ones brings the total to 23, and the
     * first 20 are returned. A page shorter than the target means the source is exhausted, so the
     * loop stops.
     */
    private suspend fun fetchUntilLimit(
        maxId: String?,
        sinceId: String?,
        limit: Int?,
        loader: suspend (NotesQuery) -> List<MisskeyNote>,
    ): List<MisskeyNote> {
        val target = (limit ?: 20).coerceIn(1, 100)
        val accum = ArrayList<MisskeyNote>(target)
        val maxPages = 5
        var cursor = maxId
        // Keeps paging until enough local notes are collected or the source runs out.
        repeat(maxPages) {
            val page = api.filterByKey(
                cursor, sinceId, target,
                selector = FetchAllFilter,
                loader = loader,
            )
            page.filter { it.user.host == null }.forEach { accum.add(it) }
            if (accum.size >= target || page.size < target) {
                return accum.take(target)
            }
            // The cursor moves to the last note of the unfiltered page, so remote notes are
            // skipped rather than fetched again.
            cursor = page.lastOrNull()?.id
        }
        return accum.take(target)
    }

    suspend fun getFilteredLists(
        loadHidden: Boolean?,
        maxId: String?,
        sinceId: String?,
        limit: Int?,
    ): Response<List<Status>> {
        // loadHidden, including null, is passed straight to the loader.
        val items = api.filterByKey<MisskeyNote>(
            maxId, sinceId, limit,
            selector = ListPredicate,
            loader = { page -> service.getTimelines(page, loadHidden) },
        )
        return Response.success(api.syncList(items))
    }

    /** One page of the accounts that renoted the note [statusId], [limit] renotes (20 when null) before [maxId]. */
    suspend fun getAccountsPage(statusId: String, maxId: String?, limit: Int?): Response<List<Account3>> {
        val query = NotesQuery(limit = limit ?: 20, untilId = maxId?.let { it.sanitizeIdentifier() })
        val page = service.getRenotes(statusId, null, query, false)
        val accounts = api.runBatch(page.filter { it.isPureRenote() }.map { it.getUser() })
        // The cursor is the page's last renote, kept or not, so the next page starts after it.
        return api.buildResponse(page.lastOrNull()?.getId(), accounts)
    }

    /**
     * One page of the accounts that reacted to the note [statusId] (a favourite is a reaction
     * here), [limit] (20 when null) before [maxId]; its frame is ContinuationDelegate.
     */
    suspend fun getPagedAccounts(statusId: String, maxId: String?, limit: Int?): Response<List<Account3>> {
        // The limit defaults to 20 with no clamp, and a null maxId starts from the newest
        // reaction.
        val query = NotesQuery(limit = limit ?: 20, untilId = maxId?.let { it.sanitizeIdentifier() })
        val page = service.getReactions(statusId, null, query)
        // The cursor is the page's last reaction, so the next page starts after it.
        return api.buildResponse(page.lastOrNull()?.id, api.runBatch(page.map { it.user }))
    }

    suspend fun getFollowing(
        maxId: String?,
        sinceId: String?,
        limit: Int?,
    ): Response<List<Status>> {
        // The notes come from service.getFollowers pages filtered by FollowingFilter, then are
        // converted like the other timelines.
        val items = api.filterByKey<MisskeyNote>(
            maxId, sinceId, limit,
            selector = FollowingFilter,
            loader = { page -> service.getFollowers(page) },
        )
        return Response.success(api.syncList(items))
    }
}
