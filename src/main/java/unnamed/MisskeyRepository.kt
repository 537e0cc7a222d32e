package unnamed

import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.entity.Status
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

/**
 * The app's Mastodon API for an account on a Misskey server (RepositoryFactory builds it for
 * each such account): the home timeline, the notifications and the search are answered from
 * Misskey's API through the Misskey adapter [MastodonClient] (the notifications by its
 * NotificationClient, the search by its SearchResolver, a favourite, a reaction given or taken back and the
 * reactions list by its RemoteReactionService, the server's custom emojis by its MisskeyClient, the
 * hashtag, account, pinned and bookmark timelines by its TimelineFetcher, the scheduled posts by its
 * ScheduledNoteRepository, an account, the signed-in one, the profile update and the followed accounts' search by its AccountRepository,
 * the relationships, follows, follow requests, blocks, mutes, private notes and reports by its RelationshipRepository);
 * every other call goes to [api], the Mastodon API.
 */
class MisskeyRepository(
    client: MisskeyClient,
    mapper: EntityMapper,
    transformer: ResultCache,
    private val user: Account,
    api: ApiService,
    settings: RepoSettings,
    dispatcher: CoroutineContext,
) : ApiService by api {
    val adapter = MastodonClient(client, mapper, transformer, user, settings, dispatcher)

    /** The Misskey relationships client on [adapter]: follows, follow requests, blocks, mutes, private notes, reports
     *  and the muted instances (hidden domains). */
    val relationships = RelationshipRepository(adapter)

    /** The Misskey notifications client on [adapter]. */
    val notifications = NotificationClient(adapter)

    /** The Misskey reactions client on [adapter]: a favourite is the note's heart reaction. */
    val reactions = RemoteReactionService(adapter)

    /** The Misskey accounts client on [adapter]: an account, the signed-in one, its profile update. */
    val accounts = AccountRepository(adapter)

    override suspend fun account(accountId: String): Account3 = accounts.fetchAccount(accountId)

    /** The signed-in account with its source, the post defaults from the stored account (no value given). */
    override suspend fun verifyCredentials(): Account3 = accounts.postStatus(null, null, null)

    override suspend fun updateProfile(
        displayName: okhttp3.RequestBody?,
        note: okhttp3.RequestBody?,
        locked: okhttp3.RequestBody?,
        avatar: okhttp3.MultipartBody.Part?,
        header: okhttp3.MultipartBody.Part?,
        fields: HashMap<String, okhttp3.RequestBody>,
    ): Account3 = accounts.updateCredentials(displayName, note, locked, avatar, header, fields)

    override suspend fun favouriteStatus(statusId: String): Status = reactions.favourite(statusId) as Status

    override suspend fun unfavouriteStatus(statusId: String): Status = reactions.unfavourite(statusId) as Status

    /** The note's reactions, each with the accounts that gave it (every page of Misskey's notes/reactions). */
    @Suppress("UNCHECKED_CAST")
    override suspend fun statusReactions(statusId: String): List<EmojiReaction> =
        (reactions.getAllReactions(statusId) as Response<List<EmojiReaction>>).body().orEmpty()

    /** The Misskey server's custom emojis (its "emojis" list), which its reactions take. */
    override suspend fun customEmojis(): List<CustomEmoji2> =
        adapter.api.fetch<EmojiList>("emojis")?.emojis.orEmpty().map { CustomEmoji2(it.category, it.name, it.url, it.url, true) }

    /** Gives the account's reaction to the note (notes/reactions/create; Misskey keeps one per note, so it replaces another). */
    override suspend fun addReaction(statusId: String, emoji: String): Status = reactions.react(statusId, emoji) as Status

    /** Takes the account's reaction to the note back (Misskey keeps one per note, whatever [emoji] names). */
    override suspend fun removeReaction(statusId: String, emoji: String): Status = reactions.boost(statusId) as Status

    override suspend fun homeTimeline(maxId: String?, sinceId: String?, limit: Int?): Response<List<Status>> {
        val notes = adapter.fetchPage(maxId, sinceId, limit, PageKeys.DEFAULT) { query ->
            adapter.api.getTimeline(query) as List<MisskeyNote>? ?: emptyList()
        }
        return adapter.buildResponse(notes.lastOrNull()?.id, adapter.convertNotes(notes))
    }

    override suspend fun homeTimeline(maxId: String?, limit: Int?): Response<List<Status>> =
        homeTimeline(maxId, null, limit)

    /** The Misskey timelines client on [adapter]: hashtags, an account's notes and pins, bookmarks (Misskey's favourites). */
    val timelines = TimelineFetcher(adapter)

    /** The notes under the hashtag, and under every other one given. */
    override suspend fun hashtagTimeline(hashtag: String, any: List<String>, maxId: String?, limit: Int?): Response<List<Status>> =
        linked(timelines.getTagTimeline(hashtag, any, null, maxId, null, limit))

    override suspend fun pinnedStatuses(accountId: String, maxId: String?, limit: Int?): Response<List<Status>> =
        timelines.getFilteredStatuses(accountId, maxId, null, limit, null, null, true)

    override suspend fun bookmarks(maxId: String?, limit: Int?): Response<List<Status>> =
        timelines.getNotifications(maxId, null, limit)

    override suspend fun bookmarks(maxId: String?, sinceId: String?, limit: Int?): Response<List<Status>> =
        timelines.getNotifications(maxId, sinceId, limit)

    /** The Misskey scheduled-notes client on [adapter]: the account's scheduled drafts. */
    private val scheduled = ScheduledNoteRepository(adapter, DraftApi())

    /** The scheduled notes, those after the draft [maxId] (the list's cursor) when given. */
    override suspend fun scheduledStatuses(limit: Int?, maxId: String?): List<ScheduledStatus> =
        scheduled.getScheduledNotes(limit, maxId)

    override suspend fun deleteScheduledStatus(id: String): Response<Unit> {
        scheduled.deleteDraft(id)
        return Response.success(Unit)
    }

    /** The Misskey post-actions clients on [adapter]: bookmarks (favourites), pins, thread mutes, votes, translations, a note with its state and its replies; renotes; notes made, edited, deleted. */
    val interactions = StatusInteractionRepository(adapter)
    val renotes = MisskeyStatusCacheRepository(adapter)
    val loader = Loader(adapter)

    /** The notes the account reacted to (Misskey's favourites are reactions), newest reaction first. */
    override suspend fun favourites(maxId: String?, sinceId: String?, limit: Int?): Response<List<Status>> =
        timelines.getOwnNoteStatuses(maxId, sinceId, limit)

    override suspend fun favourites(maxId: String?, limit: Int?): Response<List<Status>> = favourites(maxId, null, limit)

    override suspend fun reblogStatus(statusId: String): Status = renotes.reblogStatus(statusId)

    override suspend fun unreblogStatus(statusId: String): Status = renotes.deleteStatus(statusId)

    override suspend fun bookmarkStatus(statusId: String): Status = interactions.favourite(statusId)

    override suspend fun unbookmarkStatus(statusId: String): Status = interactions.unfavourite(statusId)

    override suspend fun pinStatus(statusId: String): Status = interactions.pin(statusId)

    override suspend fun unpinStatus(statusId: String): Status = interactions.unpin(statusId)

    override suspend fun muteConversation(statusId: String): Status = interactions.muteConversation(statusId)

    override suspend fun unmuteConversation(statusId: String): Status = interactions.unmuteConversation(statusId)

    /** A poll's id is its note's. */
    override suspend fun voteInPoll(pollId: String, votes: PollVotes): Poll = interactions.vote(pollId, votes)

    override suspend fun translate(statusId: String, language: String): TranslatedStatus =
        interactions.translate(statusId, language).let { TranslatedStatus(it.text, null, null, null, it.language, null) }

    /** Deletes the note; the post as it was. */
    override suspend fun deleteStatus(statusId: String): Status {
        val status = adapter.convertNote(adapter.api.getNote(statusId, false))
        loader.deleteNote(statusId)
        return status
    }

    override suspend fun postStatus(idempotencyKey: String, body: NewStatusBody): Response<Status> =
        loader.createNote(idempotencyKey, ScheduledDraftRequest(body.status, body.spoilerText, body.visibility, body.inReplyToId, body.mediaIds,
            body.poll?.let { PollInfo(it.options, it.expiresIn, it.multiple) }, body.scheduledAt, body.sensitive, body.quoteId))

    /** A direct conversation's message, as a note the way [postStatus] sends one. */
    override suspend fun createStatus(text: String, visibility: String, inReplyToId: String?): Status =
        postStatus(java.util.UUID.randomUUID().toString(), NewStatusBody(text, "", visibility, inReplyToId, false, emptyList(),
            null, null, null, null, null, null, null, null, null, null, null, null)).let { it.body() ?: throw retrofit2.HttpException(it) }

    /** Edits the note (notes/edit), keeping its visibility and the note it answers. */
    override suspend fun editStatus(statusId: String, body: StatusEditBody): Status {
        val note = adapter.api.getNote(statusId, false)
        val params = loader.buildDraftParams(ScheduledDraftRequest(body.status, body.spoilerText, StatusTextUtils.toVisibility(note).serverString(),
            note.replyId, body.mediaIds, body.poll?.let { PollInfo(it.options, it.expiresIn, it.multiple) }, null, body.sensitive, body.quoteId))
        params.addProperty("noteId", statusId)
        return adapter.convertNote(adapter.api.editNote(params) as MisskeyNote)
    }

    /** Uploads the file to the drive (drive/files/create), its description as the file's comment. */
    override suspend fun uploadMedia(file: okhttp3.MultipartBody.Part, description: okhttp3.RequestBody?): com.fenbevex.tusky.entity.Attachment =
        loader.fetchNoteWithAccount(VisibilityDestination(file, null), description?.let { VisibilityDestination(file, okio.Buffer().also { b -> it.writeTo(b) }.readUtf8()) })

    /** Moves the scheduled note to [scheduledAt], as its draft otherwise is (notes/drafts/update). */
    override suspend fun rescheduleStatus(id: String, scheduledAt: String?): Response<ScheduledStatus> {
        val draft = scheduled.findScheduledNote(id)
        val answer = scheduled.updateDraft(id, ScheduledDraftRequest(draft.text, draft.cw, draft.visibility, draft.replyId, draft.fileIds,
            draft.poll?.let { PollInfo(it.options, ((it.expiredAfterMillis ?: 0L) / 1000L).toInt(), it.multiple == true) }, scheduledAt))
        if (!answer.isSuccessful) return Response.error(answer.errorBody()!!, answer.raw())
        return Response.success(scheduled.getScheduledNotes(100, null).first { it.id == id })
    }

    /** The account's notifications newer than sinceId, of the given Mastodon types (all when null). */
    override suspend fun getNotifications(
        auth: String,
        domain: String,
        sinceId: String?,
        types: List<String>?,
    ): List<Notification> {
        @Suppress("UNCHECKED_CAST")
        val page = notifications.searchWithFilters(null, sinceId, null, null, types) as Response<List<Notification>>
        return page.body().orEmpty()
    }

    /** A search, by the Misskey search client on [adapter]. */
    override suspend fun search(
        query: String,
        type: String?,
        resolve: Boolean?,
        limit: Int?,
        offset: Int?,
        following: Boolean?,
    ): SearchResults = SearchResolver(adapter).searchAll(query, type, resolve, limit, offset)

    /** The followed accounts a list can take (Misskey's users/search among them, [following] set). */
    override suspend fun searchAccountsPage(query: String?, maxId: String?, sinceId: String?, limit: Int, offset: Int?, following: Boolean?, resolve: Boolean): Response<List<Account3>> =
        Response.success(accounts.searchAccountByHandle(query.orEmpty(), resolve, limit, following))

    // The timelines, a thread, the direct mentions and the notifications' page and clearing, through
    // the Misskey adapter's MisskeyClient, TimelineFetcher, StatusInteractionRepository and NotificationClient.

    /** A page of notes that [fetch] reads (one of MisskeyClient's timelines), converted as [homeTimeline]'s. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun notesPage(maxId: String?, limit: Int?, fetch: suspend (NotesQuery) -> Any?): Response<List<Status>> {
        val notes = adapter.fetchPage(maxId, null, limit, PageKeys.DEFAULT) { query -> fetch(query) as List<MisskeyNote>? ?: emptyList() }
        return adapter.buildResponse(notes.lastOrNull()?.id, adapter.convertNotes(notes))
    }

    /** [page] (a TimelineFetcher answer) with the link to the page after its last status, as [notesPage]'s (status ids are note ids). */
    private fun linked(page: Response<List<Status>>): Response<List<Status>> =
        page.body().orEmpty().let { adapter.buildResponse(it.lastOrNull()?.id, it) }

    /** The local (notes/local-timeline) or federated (notes/global-timeline) timeline. */
    override suspend fun publicTimeline(local: Boolean, maxId: String?, limit: Int?): Response<List<Status>> =
        notesPage(maxId, limit) { if (local) adapter.api.getLocalTimeline(it) else adapter.api.getGlobalTimeline(it) }

    /** The social timeline: Misskey's hybrid one. */
    override suspend fun socialTimeline(maxId: String?, limit: Int?): Response<List<Status>> =
        linked(timelines.getFilteredLists(null, maxId, null, limit))

    override suspend fun listTimeline(listId: String, maxId: String?, limit: Int?): Response<List<Status>> =
        notesPage(maxId, limit) { adapter.api.getUserListTimeline(listId, it) }

    /** The account's own notes, with its replies unless [excludeReplies] (users/notes' withReplies). */
    override suspend fun accountStatusesExcluding(accountId: String, excludeReplies: Boolean, maxId: String?, limit: Int?): Response<List<Status>> =
        notesPage(maxId, limit) { adapter.api.getUserNotes(adapter.resolveId(accountId), it, !excludeReplies, false, false) }

    override suspend fun accountMediaStatuses(accountId: String, maxId: String?, limit: Int?): Response<List<Status>> =
        linked(timelines.getFilteredStatuses(accountId, maxId, null, limit, null, true, null))

    override suspend fun getStatus(statusId: String): Status = interactions.fetchStatusState(statusId)

    override suspend fun fetchStatusById(statusId: String): Status = interactions.fetchStatusState(statusId)

    /** The notes the note answers, oldest first (notes/conversation), and the replies below it (notes/children). */
    @Suppress("UNCHECKED_CAST")
    override suspend fun statusContext(statusId: String): StatusContext {
        val ancestors = adapter.api.getConversation(statusId, 30) as List<MisskeyNote>? ?: emptyList()
        val replies = interactions.fetchThread(adapter.api.getNote(statusId, false))
        return StatusContext(adapter.convertNotes(ancestors.reversed()), adapter.convertNotes(replies))
    }

    /** The direct notes that mention the account, each a conversation with its author (by address, as the pane reads them). */
    override suspend fun conversations(): List<Conversation> =
        timelines.getMentions(null, 20).body().orEmpty().map { c ->
            Conversation(c.id, c.accounts.map { mapOf("acct" to (it as Account3).username) }, c.lastStatus, false)
        }

    /** A page of the account's notifications, of [types] (all when null) less [excludeTypes]. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getNotificationsPage(
        auth: String,
        domain: String,
        maxId: String?,
        sinceId: String?,
        limit: Int?,
        excludeTypes: List<String>,
        includeFiltered: Boolean?,
        types: List<String>?,
    ): List<Notification> =
        (notifications.searchWithFilters(maxId, sinceId, limit, excludeTypes.toSet(), types?.ifEmpty { null }) as Response<List<Notification>>).body().orEmpty()

    @Suppress("UNCHECKED_CAST")
    override suspend fun clearNotifications(auth: String, domain: String): okhttp3.ResponseBody =
        (notifications.flushNotifications() as Response<okhttp3.ResponseBody>).body()!!

    /** The hidden domains: the account's muted instances (i/update's mutedInstances), all on the first page. */
    override suspend fun domainBlocks(): List<String> = relationships.getMutes(null).body().orEmpty()

    override suspend fun domainBlocksPage(maxId: String?): Response<List<String>> = relationships.getMutes(maxId)

    override suspend fun blockDomain(domain: String): Response<Unit> = Response.success(relationships.muteInstance(domain))

    override suspend fun unblockDomain(domain: String): Response<Unit> = Response.success(relationships.unmuteInstance(domain))

    /** The Misskey user lists client on [adapter] (MultiRoleHolder kind 19). */
    val lists = MultiRoleHolder(adapter)

    override suspend fun getLists(): List<AccountFieldEntity> =
        lists.getLists().map { (it as MastodonList).let { list -> AccountFieldEntity(list.id, list.title) } }

    override suspend fun createList(title: String): AccountFieldEntity =
        adapter.listConverter.toMastodonList(adapter.api.createList(title)).let { AccountFieldEntity(it.id, it.title) }

    override suspend fun updateList(listId: String, title: String): AccountFieldEntity =
        (lists.updateList(listId, ListUpdate(title, null, null)) as MastodonList).let { AccountFieldEntity(it.id, it.title) }

    /** Every account of the list, in the list's order. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun listAccounts(listId: String): Response<List<Account3>> =
        Response.success(lists.getListAccounts(listId, 0) as List<Account3>)

    override suspend fun addAccountsToList(listId: String, accountIds: List<String>): Response<Unit> {
        lists.addAccountsToList(listId, accountIds)
        return Response.success(Unit)
    }

    override suspend fun removeAccountsFromList(listId: String, accountIds: List<String>): Response<Unit> {
        lists.removeAccountsFromList(listId, accountIds)
        return Response.success(Unit)
    }

    /** The relationship with each account (one account's with its private note, Misskey's memo). */
    override suspend fun relationships(accountIds: List<String>): List<Relationship> = relationships.lookupUsers(accountIds)

    /** Follows the account (a locked one's is a request); [showReblogs] false mutes its renotes, true shows them again. */
    override suspend fun followAccount(accountId: String, showReblogs: Boolean?, notify: Boolean?, languages: List<String>?): Relationship {
        val followed = relationships.setMuted(accountId, null)
        if (showReblogs == null || showReblogs == followed.showingReblogs) return followed
        RunActionWithEmoji((if (showReblogs) 2 else 1).toByte(), relationships, accountId)()
        return relationships.lookupUser(accountId)
    }

    /** Unfollows the account, or withdraws the request to follow it. */
    override suspend fun unfollowAccount(accountId: String): Relationship = relationships.removeFollow(accountId)

    override suspend fun removeFromFollowers(accountId: String): Relationship = relationships.invalidateFollow(accountId)

    override suspend fun blockAccount(accountId: String): Relationship = relationships.blockUser(accountId)

    override suspend fun unblockAccount(accountId: String): Relationship = relationships.unblockUser(accountId)

    override suspend fun muteAccount(accountId: String, notifications: Boolean?, duration: Int?): Relationship =
        relationships.muteUserUntil(duration, accountId)

    override suspend fun unmuteAccount(accountId: String): Relationship = relationships.unmuteUser(accountId)

    override suspend fun updateAccountNote(accountId: String, note: String): Relationship = relationships.updateMemo(accountId, note)

    override suspend fun accountFollowers(accountId: String): List<Account3> = relationships.getFollowers(accountId, null).body().orEmpty()

    override suspend fun accountFollowing(accountId: String): List<Account3> = relationships.getFollowing(accountId, null).body().orEmpty()

    override suspend fun followRequests(): List<Account3> = relationships.getFollowRequests(null).body().orEmpty()

    override suspend fun authorizeFollowRequest(accountId: String): Relationship = relationships.acceptFollowRequest(accountId)

    override suspend fun rejectFollowRequest(accountId: String): Relationship = relationships.rejectFollowRequest(accountId)

    /** Reports the account to the server's moderators (users/report-abuse, the notes' addresses under the comment). */
    override suspend fun report(accountId: String, statusIds: List<String>, comment: String): com.google.gson.JsonObject {
        relationships.reportAbuse(accountId, comment, statusIds)
        return com.google.gson.JsonObject()
    }

    companion object
}
