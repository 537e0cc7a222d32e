package unnamed

import android.net.Uri
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.withContext
import okhttp3.Headers
import retrofit2.Response
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class MastodonClient(
    val api: MisskeyClient,
    db: EntityMapper,
    cache: ResultCache,
    account: Account,
    settings: RepoSettings,
    dispatcher: CoroutineContext,
) {
    private val host = api.host()
    val db = db
    val cache = cache
    val account = account
    val settings = settings
    private val dispatcher = dispatcher

    /** The instance's host, under which the users are cached. */
    val domain: String
        get() = host

    val accountCache: ResultCache
        get() = cache

    val listConverter = ListConverter()

    /** The posts sent through this adapter ([Loader]'s, kept app-wide in [settings]). */
    val store: PostRequestStore get() = settings.postRequests

    // The names other callers give these members.
    fun getHost(): String = host
    suspend fun fetchOne(note: MisskeyNote): Status = convertNote(note)

    fun resolveUserId(accountId: String): String = MastodonId.toMisskeyId(accountId)

    // The names TimelineFetcher gives these members.
    val service: MisskeyClient get() = api
    suspend fun syncList(notes: List<MisskeyNote>): List<Status> = convertNotes(notes)

    /** The Misskey id of [accountId], or the account's own when null. */
    suspend fun resolveId(accountId: String?): String = accountId?.let { resolveUserId(it) } ?: resolveId()

    /** [filterByKey] with a page-key function object as [selector] (hidden from Java, whose frames call the other). */
    @JvmSynthetic
    suspend fun <T> filterByKey(
        maxId: String?,
        sinceId: String?,
        limit: Int?,
        selector: fz2,
        loader: suspend (NotesQuery) -> List<T>,
    ): List<T> = filterByKey(maxId, sinceId, limit, { item: T -> selector.a(item) as String? }, loader)

    fun toAccounts(users: List<MkUser>): List<Account3> = users.map { db.toAccount(it) }

    fun convertUsers(users: List<MkUser>): List<Account3> = toAccounts(users)

    // The names AccountRepository gives these members: the mapper, the user cache, the stored
    // account (whose post defaults a credential account's source falls back to), a user by its
    // account id, and a mapping run on the client's dispatcher.
    val mediaApi: EntityMapper get() = db
    val timelineCache: ResultCache get() = cache
    val preferences: Account get() = account

    // A note's mention is left as its "@user@host" handle (EntityMapper.toStatuses), found by name and host.
    suspend fun getAccount(accountId: String): MkUser = api.fetchUser(resolveUserId(getUserByHandle(accountId)))

    suspend fun <T> cachedCall(block: () -> T): T = runBatch(block)

    /** A TaskDispatcher's task run on the client's dispatcher (RemoteReactionService's reactions list). */
    suspend fun runInContext(task: TaskDispatcher): Any? = runBatch { task.invoke() }

    /** [runBatch] under the name its state machine (CoroutineContinuation) resumes into. */
    suspend fun <T> execute(block: () -> T): T = runBatch(block)

    /** [users], already cached, as accounts, mapped on the client's dispatcher. */
    suspend fun runBatch(users: List<MkUser>): List<Account3> = runBatch { toAccounts(users) }

    /**
     * Fetch one page between the Mastodon ids [sinceId] and [maxId]; a null limit means
     * 20, clamped to 1..100.
     */
    suspend fun <T> fetchPage(
        maxId: String?,
        sinceId: String?,
        limit: Int?,
        keys: PageKeys,
        fetch: suspend (NotesQuery) -> List<T>,
    ): List<T> {
        val query = NotesQuery(
            (limit ?: 20).coerceIn(1, 100),
            sinceId?.let { MastodonId.toMisskeyId(it) },
            maxId?.let { MastodonId.toMisskeyId(it) },
        )
        return fetch(query)
    }

    suspend fun resolveUrl(screenName: String): String = getUserByHandle(screenName)

    /** Sends a Misskey action call with named parameters. */
    suspend fun post(endpoint: String, params: Array<out Pair<String, Any?>>) = api.post(endpoint, params)

    suspend fun lookupUser(screenName: String): MkUser = lookupOrFetch(screenName)

    fun noteUrl(noteId: String): String = "https://$host/notes/$noteId"

    /** Caches [users] under this host and gives them back as accounts. */
    @JvmName("storeAndCacheUsers")
    suspend fun storeAndCache(users: List<MkUser>): List<Account3> {
        for (user in users) cache.putUser(host, user)
        return runBatch { toAccounts(users) }
    }

    suspend fun buildInfo(): MkUser {
        val id = resolveId()
        return MkUser(
            id,
            account.username,
            account.displayName.ifEmpty { null },
            account.profilePictureUrl,
        )
    }

    /**
     * Volatile so an ID fetched on one thread is seen by others; concurrent first calls may each
     * fetch it.
     */
    @Volatile var cachedId: String? = null

    suspend fun mapNotes(notes: List<MisskeyNote>): List<Status> = runBatch { db.toStatuses(notes, host, null) }

    /** Runs [block] on the client's dispatcher. */
    suspend fun <T> runBatch(block: () -> T): T = withContext(dispatcher) { block() }

    /** Refreshes the account's note state at most once every 30 seconds. */
    suspend fun refreshState(userId: String?) {
        try {
            // Throttled per host and user ID to one run per 30 000 ms.
            ThrottledTasks.runThrottled(host, userId, 30_000L) { stateStore().invalidate() }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the catch-all below.
            throw e
        } catch (e: Exception) {
            // Refresh failures are ignored.
        }
    }

    /**
     * Run a single Misskey fetch. With [value] but no [maxId], the newest page is fetched and
     * only the items whose extracted value equals [value] are kept.
     */
    suspend fun <T> filterByKey(
        maxId: String?,
        value: String?,
        limit: Int?,
        extractValue: (T) -> String?,
        fetch: suspend (query: NotesQuery) -> List<T>,
    ): List<T> {
        // A null limit means 20, and the result is clamped to 1..100, so 0 becomes 1 and 500
        // becomes 100.
        val fetchLimit = (limit ?: 20).coerceIn(1, 100)
        val untilId = maxId?.let { MastodonId.toMisskeyId(it) }
        // With a cursor, or no value, the server does the filtering through the query.
        if (value == null || untilId != null) {
            val query =
                NotesQuery(
                    fetchLimit,
                    value?.let { MastodonId.toMisskeyId(it) },
                    untilId,
                )
            return fetch(query)
        }
        // Filtering happens after the fetch, so this can return fewer than fetchLimit items, or
        // none.
        return fetch(NotesQuery(fetchLimit)).filter { item -> value == extractValue(item) }
    }

    /**
     * Build a Retrofit `Response` around [items], with a `Link:` header pointing at the next
     * page when [maxId] is given.
     */
    fun <T> buildResponse(maxId: String?, items: List<T>): Response<List<T>> {
        val headers =
            if (maxId != null) {
                // The max_id is URI-encoded so characters such as & or # cannot break the query
                // string.
                Headers.headersOf(
                    "Link",
                    "<https://$host/api/v1/misskey?max_id=${Uri.encode(maxId)}>; rel=\"next\"",
                )
            } else {
                Headers.headersOf()
            }
        return Response.success(items, headers)
    }

    /**
     * Batch-populate the cache for a list of notes. Pushes the full note list to
     * [ResultCache.putNotes], narrows the unknown users through [ResultCache.fetchAndStore], then
     * loads the rest from the server in one request. IDs the server does not return are marked
     * in the cache.
     */
    suspend fun storeAndCache(notes: List<MisskeyNote>) {
        cache.putNotes(host, notes)
        val userIds = mutableSetOf<String>()
        for (n in notes) ResultCache.collectMissing(userIds, cache, host, n)
        // Each early return skips a server request when nothing is left to load.
        if (userIds.isEmpty()) return
        val missing = cache.fetchAndStore(host, account.id, userIds)
        if (missing.isEmpty()) return
        val users =
            try {
                api.showUsers(missing.toList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure nothing is marked missing, so the same users are requested again next
                // time.
                return
            }
        for (user in users) cache.putUser(host, user)
        // For example, missing {a, b, c} with {a, c} returned leaves {b}.
        val notFound = missing - users.mapTo(HashSet()) { it.id }
        synchronized(cache) {
            for (id in notFound) {
                // Keys are the lowercased host, a space, and the ID; putIfAbsent keeps any
                // existing entry.
                cache.missingUsers.putIfAbsent("${host.lowercase()} $id", "")
            }
        }
    }

    suspend fun stateStore() = settings.stateStores.forAccount(host, resolveId())

    /** The account's cache of its pure renotes on this host, found by the id they renote. */
    suspend fun resolveEntry(): FederationCache = settings.renoteCaches.forAccount(host, resolveId())

    suspend fun convertNote(note: MisskeyNote): Status = convertNotes(listOf(note)).first()

    suspend fun convertNotes(notes: List<MisskeyNote>): List<Status> {
        storeAndCache(notes)
        val userId =
            try {
                resolveId()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Without a user ID the statuses are built unflagged, because applyRelations
                // returns them unchanged.
                null
            }
        if (notes.isNotEmpty()) refreshState(userId)
        val statuses = runBatch { db.toStatuses(notes, host, userId) }
        return applyRelations(notes, statuses, userId)
    }

    /**
     * Resolve a `@user@host` handle to a user ID, checking the caches before asking the server.
     * Input that is not a handle is returned unchanged.
     */
    suspend fun getUserByHandle(handle: String): String {
        val parsed = EntityMapper.parseHandle(handle) ?: return handle
        val (userName, userHost) = parsed
        // Checked in order: in-memory cache, stored cache, then the server.
        cache.findUserId(host, userName, userHost)?.let {
            return it
        }
        cache.loadUserId(host, account.id, userName, userHost)?.let {
            return it
        }
        val user = api.showUser(userName, userHost)
        cache.putUser(host, user)
        return user.id
    }

    suspend fun resolveId(): String {
        // Prefer the user ID stored on the account.
        if (account.accountId.isNotEmpty()) return account.accountId
        cachedId?.let { return it }
        // A failed fetch leaves cachedId null, so the next call retries.
        return api.fetchSelf().id.also { cachedId = it }
    }

    /**
     * Resolve [handle] to a user and cache it. Handles are looked up by username and host first.
     */
    suspend fun lookupOrFetch(handle: String): MkUser {
        val parsed = EntityMapper.parseHandle(handle)
        if (parsed != null) {
            val (username, userHost) = parsed
            val user = api.showUser(username, userHost)
            // A null result falls through to looking up the whole string.
            if (user != null) {
                cache.putUser(host, user)
                return user
            }
        }
        // Fall back to looking the string up as a whole.
        val newUser = api.fetchUser(handle)
        cache.putUser(host, newUser)
        return newUser
    }

    /**
     * Flag the statuses whose note, or boosted note, is in the set the account's state store
     * reports for [notes].
     */
    suspend fun applyRelations(
        notes: List<MisskeyNote>,
        list: List<Status>,
        userId: String?,
    ): List<Status> {
        if (userId == null || list.isEmpty()) return list
        val store = settings.stateStores.forAccount(host, userId)
        synchronized(store) {
            store.track(notes)
        }
        val ids = store.load { noteIds -> api.fetchNoteStates(userId, noteIds) }
        if (ids.isEmpty()) return list
        return list.map { status ->
            val reblog = status.reblog
            // For a boost, only the boosted note's ID is checked, and both the wrapper and the
            // boosted status are flagged.
            if (reblog != null && reblog.id in ids) {
                status.copy(reblog = reblog.copy(favourited = true), favourited = true)
            } else if (reblog == null && status.id in ids) {
                status.copy(favourited = true)
            } else {
                status
            }
        }
    }

    companion object {
        /** Newest note first: Misskey's ids sort as they are made. */
        val noteComparator: Comparator<MisskeyNote> = compareByDescending { it.id }
    }
}
