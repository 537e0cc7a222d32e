/*
 * Turns each account operation into a JSON POST to a named Misskey endpoint and reads the reply
 * back into the app's types. Most methods build a JsonObject with toJsonObject and hand it to
 * request. request adds the account token, picks a call class by the streaming flag and runs it
 * through executeWithRetry. The method then decodes the reply inside withContext(converting) with
 * one of the read-aside helpers. Endpoints outside readEndpoints are bracketed by shared.release
 * calls, and getNote, getCachedUser and getCachedRemoteUser go through the shared job and user
 * caches keyed by domain, token and an ID. Many members only forward to one of these methods under
 * another name, so a change to a target method reaches every name that forwards to it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import retrofit2.Call

// Calls the API endpoints of a Misskey server for one account.
class MisskeyClient(
    val api: ServerApi,
    val gson: Gson,
    val domain: String,
    val token: String,
    val converting: CoroutineContext,
    private val shared: MisskeyRequestCache,
) {
    // The names other callers give the client's members.
    suspend fun createReaction(noteId: String, reaction: String) = addReaction(noteId, reaction)
    /**
     * Both reaction forwarders end in sendAction, so a non-success status throws what
     * ApiException.Factory.fromResponse builds, and on success the reply body is never read.
     */
    suspend fun deleteReaction(noteId: String) = removeReaction(noteId)
    /** The account's reaction to the note taken back, under the name ApiCallContinuation2's kind 2 gives it. */
    suspend fun send(noteId: String) = removeReaction(noteId)
    /**
     * Forwards to the vararg request overload, which sends the named pairs through sendAction; a
     * pair whose value is null is dropped by toJsonObject and so never reaches the server.
     */
    suspend fun postWithParams(endpoint: String, vararg params: Pair<String, Any?>) = request(endpoint, *params)
    /**
     * dispatcher, scope(), decodeContext(), contextOf() and the companion's three functions all
     * hand back the same converting context that the reply readers run under; none of them creates
     * a new context.
     */
    val dispatcher: CoroutineContext get() = converting
    fun scope(): CoroutineContext = converting
    /**
     * Takes an array rather than varargs and spreads it into toJsonObject; jsonBody, buildBody,
     * buildParams, formBody and buildJson do the same from varargs, so all of them give identical
     * objects for identical pairs.
     */
    fun toBody(params: Array<out Pair<Any?, Any?>>): JsonObject = toJsonObject(*params)

    fun jsonBody(vararg params: Pair<Any?, Any?>): JsonObject = toJsonObject(*params)
    fun buildBody(vararg params: Pair<Any?, Any?>): JsonObject = toJsonObject(*params)
    fun buildParams(vararg params: Pair<Any?, Any?>): JsonObject = toJsonObject(*params)
    fun formBody(vararg params: Pair<Any?, Any?>): JsonObject = toJsonObject(*params)

    /** The reader of the replies' JSON: the client's Gson. */
    val parser: Gson get() = gson

    /**
     * Each post, postJson, sendRequest and postRequest overload passes params straight to request,
     * which adds the "i" token to that same object, so a caller reusing the object afterwards
     * finds the token in it.
     */
    suspend fun post(endpoint: String, params: JsonObject, streaming: Boolean): Response2 = request(endpoint, params, streaming)
    /** post as a state machine calls it, with its own continuation (MisskeyPostSuspend). */
    @JvmName("postFrom")
    fun post(endpoint: String, params: JsonObject, streaming: Boolean, completion: Continuation<Any?>): Any? =
        (suspend { request(endpoint, params, streaming) }).startCoroutineUninterceptedOrReturn(completion)
    /**
     * The postFrom overload just above runs the same request as a suspend lambda started on the
     * caller's continuation without interception, returning either the Response2 or
     * COROUTINE_SUSPENDED; this one and sendRequest are ordinary suspend forwarders.
     */
    suspend fun postJson(endpoint: String, params: JsonObject, streaming: Boolean): Response2 = request(endpoint, params, streaming)
    suspend fun sendRequest(endpoint: String, params: JsonObject, streaming: Boolean): Response2 = request(endpoint, params, streaming)

    /** The reply of an admin call, read as plain JSON; a failed status throws ApiException. */
    fun parse(response: Response2, endpoint: String): JsonElement? = readAsideFetch<JsonElement>(this, response, endpoint)
    /**
     * parseResponse and readResponse are the same readAsideFetch<JsonElement> call as parse; parse
     * itself does not switch context, so callers such as fetchNoteStates wrap it in
     * withContext(converting).
     */
    fun parseResponse(response: Response2, endpoint: String): JsonElement? = parse(response, endpoint)
    fun readResponse(response: Response2, endpoint: String): JsonElement? = parse(response, endpoint)
    fun decodeContext(): CoroutineContext = converting
    fun contextOf(): CoroutineContext = converting
    suspend fun postRequest(endpoint: String, params: JsonObject, streaming: Boolean): Response2 = request(endpoint, params, streaming)

    // The short names the compiled continuations of the calls below call them by.
    suspend fun homeTimeline(query: NotesQuery): Any? = getTimeline(query)
    /**
     * These short names only forward; their results stay Any? exactly as the target methods return
     * them, so nothing is converted on the way.
     */
    suspend fun localTimeline(query: NotesQuery): Any? = getLocalTimeline(query)
    suspend fun globalTimeline(query: NotesQuery): Any? = getGlobalTimeline(query)
    suspend fun userList(listId: String): Any? = getList(listId)
    suspend fun userLists(): Any? = getLists()
    suspend fun users(userIds: List<String>): Any? = getUsers(userIds)
    /**
     * renotes keeps the caller's streaming flag, so the same endpoint may be sent through
     * MisskeySendCall or MisskeySendCallPlain depending on who calls it.
     */
    suspend fun renotes(noteId: String, userId: String?, queryParams: NotesQuery, streaming: Boolean): Any? =
        getRenotes(noteId, userId, queryParams, streaming)
    suspend fun favorites(query: NotesQuery): Any? = getFavorites(query)
    suspend fun followRequests(query: NotesQuery): Any? = getFollowRequests(query)
    suspend fun pin(noteId: String): Any? = pinNote(noteId)
    suspend fun unpin(noteId: String): Any? = unpinNote(noteId)
    /**
     * updateProfile, updateCredentials and updateMutedInstances all end in updateAccount, so each
     * of them also passes muted words to FilterCache whenever the reply or the request carries
     * them.
     */
    suspend fun updateProfile(params: JsonObject): MkUser = updateAccount(params)

    // The names MastodonClient calls them by.
    fun host(): String = domain
    /**
     * fetchSelf, verifyCredentials and getMuted all call fetchSelfAccount, which posts to "i" and
     * passes the muted words to FilterCache on every call.
     */
    suspend fun fetchSelf(): MkUser = fetchSelfAccount()
    /**
     * The cast is unchecked: getUsers returns whatever readAsideFetch<List<MkUser>> produced, and
     * a null reply fails the cast to the non-null List here and throws.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun showUsers(userIds: List<String>): List<MkUser> = getUsers(userIds) as List<MkUser>
    /**
     * Goes through getCachedRemoteUser, so the lookup passes through shared.cache.getOrCompute
     * under the key built from username and host for this domain and token.
     */
    suspend fun showUser(username: String, host: String?): MkUser = getCachedRemoteUser(username, host) as MkUser

    // The names AccountRepository gives these members: the signed-in user ("i"), its update
    // ("i/update"), a user search by name and host (detailed users carry isFollowing) and a
    // remote user by handle.
    suspend fun verifyCredentials(): MkUser = fetchSelfAccount()
    suspend fun updateCredentials(params: JsonObject): MkUser = updateAccount(params)
    /**
     * search maps to users/search-by-username-and-host: includeAccounts becomes the detail flag, a
     * null host is left out of the body, and a null reply gives an empty list rather than
     * throwing.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun search(query: String, host: String?, limit: Int, includeAccounts: Boolean): List<MkUser> =
        searchByUsernameAndHost(query, host, limit, includeAccounts) as List<MkUser>? ?: emptyList()
    suspend fun fetchRemoteAccount(username: String, host: String): MkUser = showUser(username, host)
    suspend fun fetchUser(userId: String): MkUser = getCachedUser(userId) as MkUser

    /** Of [noteIds], the IDs of the notes the account favourited, asked note by note, the requests at once. */
    suspend fun fetchNoteStates(userId: String, noteIds: List<String>): Set<String> = coroutineScope {
        // One async request per ID runs concurrently in this coroutineScope; if any request or
        // parse throws, the scope cancels the others and fetchNoteStates throws too. awaitAll
        // keeps input order and the LinkedHashSet drops repeats, so IDs [a, b, a] with only a
        // favourited give {a}, though a is still asked twice.
        noteIds.map { noteId ->
            async {
                // Each request gets its own fresh object because request adds the token to the
                // object it is given.
                val response = request("notes/state", toJsonObject(Pair("noteId", noteId)), streaming = false)
                val state = withContext(converting) { parse(response, "notes/state") }
                // Any answer that is not a JSON object, or lacks isFavorited, counts as not
                // favourited rather than as an error.
                val isFavorited = (state as? JsonObject)?.get("isFavorited")
                // Yields the ID only for a primitive that reads as true; every other case becomes
                // null and is filtered out below.
                noteId.takeIf { isFavorited != null && isFavorited.isJsonPrimitive && isFavorited.asBoolean }
            }
        }.awaitAll().filterNotNullTo(LinkedHashSet())
    }

    /**
     * Builds a request body from key/value pairs in argument order; every key must be a String,
     * since each branch casts p.first to String and any other key type throws ClassCastException.
     */
    fun toJsonObject(vararg params: Pair<Any?, Any?>): JsonObject = JsonObject().apply {
        for (p in params) {
            // A null value skips the pair entirely, so optional parameters such as a null host,
            // type or comment are absent from the body rather than sent as JSON null.
            val value = p.second ?: continue
            // Booleans, numbers and strings become JSON primitives, JsonElements are added as they
            // are, and any other object goes through gson.toJsonTree.
            when (value) {
                is Boolean -> addProperty(p.first as String, value)
                is Number -> addProperty(p.first as String, value)
                is String -> addProperty(p.first as String, value)
                is List<*> -> {
                    // A list becomes a JSON array item by item through gson.toJsonTree, so nested
                    // lists stay nested: listOf(listOf("a", "b")) is sent as [["a","b"]], which
                    // getTagTimeline relies on for its query.
                    val arr = JsonArray()
                    for (item in value) {
                        arr.add(gson.toJsonTree(item))
                    }
                    // add and addProperty replace an earlier value under the same key, so a
                    // repeated key keeps the value of its last pair.
                    add(p.first as String, arr)
                }
                is JsonElement -> add(p.first as String, value)
                else -> add(p.first as String, gson.toJsonTree(value))
            }
        }
    }

    // Retries once when the server answers 429 with a Retry-After of at most 5 seconds.
    suspend fun executeWithRetry(call: suspend () -> Response2): Response2 {
        // The first attempt always runs; every early return below hands back that response
        // unchanged, so callers see the 429 themselves when no retry is made.
        val response = call()
        val raw = response.raw
        // Only status 429 can lead to a retry; every other status, successes included, returns at
        // once.
        if (raw.code != 429) return response
        val retryAfterHeader = raw.headers["Retry-After"] ?: return response
        // Only a whole number of seconds is accepted; a Retry-After that does not parse as a Long,
        // such as a date, leaves the 429 for the caller.
        val seconds = retryAfterHeader.toLongOrNull() ?: return response
        // Waits longer than five seconds are not made here: a Retry-After of "6" returns the 429
        // unchanged.
        if (seconds > 5L) return response

        val body = raw.body
        // The 429 body is closed before waiting, since its response is dropped and would otherwise
        // keep its OkHttp resources during the delay.
        body?.close()

        // At least one second is always waited: "0" and "-2" both give 1000 ms, while "3" gives
        // 3000 ms and "5" gives 5000 ms.
        val waitMs = maxOf(seconds, 1L) * 1000L
        delay(waitMs)

        // The second attempt's response is returned whatever its status, so there is at most one
        // retry per call.
        return call()
    }

    /**
     * Sends one endpoint call for this account and returns the raw Response2 without checking its
     * status; decoding and status checks are left to the calling method.
     */
    suspend fun request(
        endpoint: String,
        params: JsonObject,
        streaming: Boolean
    ): Response2 {
        // The token travels as the "i" property of the JSON body and is added to the caller's own
        // object, so it overwrites any "i" already there.
        params.addProperty("i", token)

        // The whole object, token included, is serialised once here; a retry sends the same body.
        val body = RequestBodies.create(params.toString(), json)

        // streaming only chooses between MisskeySendCall and MisskeySendCallPlain; both receive
        // the same client, endpoint and body.
        val call = if (streaming) {
            MisskeySendCall(this, endpoint, body)
        } else {
            MisskeySendCallPlain(this, endpoint, body)
        }

        // Membership is by exact endpoint string, so an endpoint missing from readEndpoints, such
        // as "notes/create" or "i/update", takes the release path below.
        val isReadOp = endpoint in readEndpoints

        if (isReadOp) {
            // Read calls make no shared.release call at all, before or after.
            return executeWithRetry { call.invoke() }
        }

        // release for this domain and token runs before sending and again in finally, so the
        // second call also happens when the request or a retry throws or the coroutine is
        // cancelled.
        shared.release(domain, token)
        return try {
            executeWithRetry { call.invoke() }
        } finally {
            shared.release(domain, token)
        }
    }

    suspend fun fetchSelfAccount(): MkUser {
        val params = toJsonObject()
        // Posts a body holding only the token to "i" and decodes the reply as MkUser; a null
        // decode fails the cast below and throws.
        val response = request("i", params, streaming = false)
        val account = withContext(converting) {
            readAsideFetch<MkUser>(
                this@MisskeyClient,
                response,
                "i"
            )
        } as MkUser
        // The signed-in user's muted words go to FilterCache under domain and account ID on every
        // fetch; when the reply has none, an empty JsonArray is passed instead.
        FilterCache.cacheFilter(
            domain,
            account.id,
            account.mutedWords ?: JsonArray()
        )
        return account
    }

    suspend fun updateAccount(params: JsonObject): MkUser {
        // request adds the token to params, and the same object is read again below for
        // mutedWords.
        val response = request("i/update", params, streaming = false)
        val account = withContext(converting) {
            (ReadAsideChatContinuation(
                this@MisskeyClient,
                response,
                "i/update", null
            ) as suspend CoroutineScope.() -> Any?).invoke(this)
        } as MkUser
        // Prefers the muted words in the server's reply; only when those are null does it fall
        // back to a JSON array the caller sent as mutedWords.
        val mutedWords = account.mutedWords ?: if (params.has("mutedWords") && params.get("mutedWords") is JsonArray)
            params.get("mutedWords").asJsonArray
        else null
        // When neither source has a list, FilterCache is not called, unlike fetchSelfAccount,
        // which always passes one.
        if (mutedWords != null) {
            FilterCache.cacheFilter(
                domain,
                account.id,
                mutedWords
            )
        }
        return account
    }

    suspend fun getUsers(userIds: List<String>): Any? {
        // The whole ID list goes as one "userIds" array, so n users cost one request.
        val params = toJsonObject(Pair("userIds", userIds))
        val response = request("users/show", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<List<MkUser>>(this@MisskeyClient, response, "users/show")
        }
    }

    suspend fun searchUsers(query: String, limit: Int, offset: Int): Any? {
        // query, limit and offset are sent as given; no bounds are checked here, so a negative
        // limit reaches the server unchanged.
        val params = toJsonObject(
            Pair("query", query),
            Pair("limit", limit),
            Pair("offset", offset)
        )
        val response = request("users/search", params, streaming = false)
        return withContext(converting) {
            MisskeyAsideReader(this@MisskeyClient, response, "users/search").readAside()
        }
    }

    suspend fun searchHashtags(query: String, limit: Int, offset: Int): Any? {
        val params = toJsonObject(
            Pair("query", query),
            Pair("limit", limit),
            Pair("offset", offset)
        )
        val response = request("hashtags/search", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<List<String>>(this@MisskeyClient, response, "hashtags/search")
        }
    }

    suspend fun searchNotes(query: String, limit: Int, offset: Int): Any? {
        // The pairs are gathered in a list and spread as an array; the resulting body is the same
        // as passing the three pairs directly.
        val allParams = ArrayList<Pair<Any?, Any?>>(3)
        allParams.add(Pair("query", query))
        allParams.add(Pair("limit", limit))
        allParams.add(Pair("offset", offset))
        val response = request("notes/search", toJsonObject(*allParams.toTypedArray()), streaming = false)
        return withContext(converting) {
            readAsideFetch<List<MisskeyNote>>(this@MisskeyClient, response, "notes/search")
        }
    }

    suspend fun searchByUsernameAndHost(
        username: String,
        host: String?,
        limit: Int,
        detail: Boolean
    ): Any? {
        // A null host is dropped by toJsonObject, so the body then has no host key at all; detail
        // controls the detail flag sent.
        val params = toJsonObject(
            Pair("username", username),
            Pair("host", host),
            Pair("limit", limit),
            Pair("detail", detail)
        )
        val response = request("users/search-by-username-and-host", params, streaming = false)
        return withContext(converting) {
            ReadAsideCallAlt(this@MisskeyClient, response, "users/search-by-username-and-host").invoke(this)
        }
    }

    suspend fun getRelations(userIds: List<String>): Any? {
        // The list is sent under the singular key "userId" as a JSON array value.
        val params = toJsonObject(Pair("userId", userIds))
        val response = request("users/relation", params, streaming = false)
        return withContext(converting) {
            ReadAsideCoroutine3(this@MisskeyClient, response, "users/relation").invoke(this)
        }
    }

    suspend fun getTimeline(query: NotesQuery): Any? {
        // The pairs from toQueryParams are spread straight into toJsonObject, so any null values
        // among them drop out of the body.
        val allParams = query.toQueryParams()
        val params = toJsonObject(*allParams)
        val response = request("notes/timeline", params, streaming = false)
        return withContext(converting) {
            MisskeyReadAsideSecond2(this@MisskeyClient, response, "notes/timeline").invoke()
        }
    }

    suspend fun getHybridTimeline(query: NotesQuery): Any? {
        val allParams = query.toQueryParams()
        val params = toJsonObject(*allParams)
        val response = request("notes/hybrid-timeline", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<List<MisskeyNote>>(
                this@MisskeyClient,
                response,
                "notes/hybrid-timeline"
            )
        }
    }

    suspend fun getLocalTimeline(query: NotesQuery): Any? {
        val allParams = query.toQueryParams()
        val params = toJsonObject(*allParams)
        val response = request("notes/local-timeline", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<List<MisskeyNote>>(this@MisskeyClient, response, "notes/local-timeline")
        }
    }

    suspend fun getGlobalTimeline(query: NotesQuery): Any? {
        val allParams = query.toQueryParams()
        val params = toJsonObject(*allParams)
        val response = request("notes/global-timeline", params, streaming = false)
        return withContext(converting) {
            // Decoded with readAsideSecond, called without the client argument, unlike the
            // readAsideFetch calls around it.
            readAsideSecond<List<MisskeyNote>>(response, "notes/global-timeline")
        }
    }

    suspend fun getUserListTimeline(listId: String, query: NotesQuery): Any? {
        // listId is put first and the paging pairs follow it in the same body.
        val allParams = buildList {
            add(Pair("listId", listId))
            addAll(query.toQueryParams())
        }
        val params = toJsonObject(*allParams.toTypedArray())
        val response = request("notes/user-list-timeline", params, streaming = false)
        return withContext(converting) {
            readAsideSecond(response, "notes/user-list-timeline")
        }
    }

    suspend fun searchByTag(query: String, nQuery: NotesQuery): Any? {
        val allParams = buildList {
            add(Pair("tag", query))
            addAll(nQuery.toQueryParams())
        }
        val params = toJsonObject(*allParams.toTypedArray())
        val response = request("notes/search-by-tag", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<List<MisskeyNote>>(this@MisskeyClient, response, "notes/search-by-tag")
        }
    }

    suspend fun getNote(noteId: String, remote: Boolean): MisskeyNote {
        // Non-remote notes go through shared.jobs.getOrCompute with a key from domain, token and
        // noteId and a NoteShowContinuation for this client and note as the producer; the result
        // is cast to MisskeyNote.
        if (!remote) {
            val cacheKey = shared.key(domain, token, noteId)
            return shared.jobs.getOrCompute(cacheKey, NoteShowContinuation(this, noteId)::invoke) as MisskeyNote
        }

        val params = toJsonObject(Pair("noteId", noteId))
        // The remote path has no cache and always uses the streaming call class.
        val response = request("notes/show", params, streaming = true)
        return withContext(converting) {
            // A null decode fails the non-null cast to MisskeyNote and throws.
            readAsideFetch<MisskeyNote>(this@MisskeyClient, response, "notes/show")
        } as MisskeyNote
    }

    suspend fun getNoteState(noteId: String): NoteState {
        val params = toJsonObject(Pair("noteId", noteId))
        // The state is decoded as NoteState and cast non-null, so an empty reply throws;
        // fetchNoteStates reads the same endpoint as plain JSON instead.
        val response = request("notes/state", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<NoteState>(this@MisskeyClient, response, "notes/state")
        } as NoteState
    }

    suspend fun getChildren(noteId: String, limit: Int): Any? {
        val params = toJsonObject(
            Pair("noteId", noteId),
            Pair("limit", limit)
        )
        val response = request("notes/children", params, streaming = false)
        return withContext(converting) {
            readAsideHandlerTwo(this@MisskeyClient, response, "notes/children")
        }
    }

    suspend fun getConversation(noteId: String, limit: Int): Any? {
        val params = toJsonObject(
            Pair("noteId", noteId),
            Pair("limit", limit)
        )
        val response = request("notes/conversation", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<List<MisskeyNote>>(this@MisskeyClient, response, "notes/conversation")
        }
    }

    suspend fun getReactions(noteId: String, type: String?, queryParams: NotesQuery): List<ReactionEntry> {
        val allParams = buildList {
            add(Pair("noteId", noteId))
            // type may be null, in which case toJsonObject leaves it out and no type key is sent.
            add(Pair("type", type))
            addAll(queryParams.toQueryParams())
        }
        val params = toJsonObject(*allParams.toTypedArray())
        val response = request("notes/reactions", params, streaming = false)
        return withContext(converting) {
            // The result is cast unchecked to List<ReactionEntry>, and a null reply throws on the
            // cast.
            ReadAsideSuspendLambdaC.readAside(this@MisskeyClient, response, "notes/reactions")
        } as List<ReactionEntry>
    }

    suspend fun getUserReactions(userId: String, queryParams: NotesQuery): Any? {
        val allParams = buildList {
            add(Pair("userId", userId))
            addAll(queryParams.toQueryParams())
        }
        val params = toJsonObject(*allParams.toTypedArray())
        val response = request("users/reactions", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<List<JsonObject>>(this@MisskeyClient, response, "users/reactions")
        }
    }

    /**
     * The caller's streaming flag is passed on to request, and withReplies and withFiles are
     * always sent as the caller gave them.
     */
    suspend fun getUserNotes(
        userId: String,
        queryParams: NotesQuery,
        withReplies: Boolean,
        withFiles: Boolean,
        streaming: Boolean,
    ): Any? {
        val allParams = buildList {
            add(Pair("userId", userId))
            add(Pair("withReplies", withReplies))
            add(Pair("withFiles", withFiles))
            addAll(queryParams.toQueryParams())
        }
        val params = toJsonObject(*allParams.toTypedArray())
        val response = request("users/notes", params, streaming = streaming)
        return withContext(converting) {
            reParseAside(this@MisskeyClient, response, "users/notes")
        }
    }

    /**
     * A null userId is left out of the body; a null decoded reply becomes an empty list after the
     * cast.
     */
    suspend fun getRenotes(noteId: String, userId: String?, queryParams: NotesQuery, streaming: Boolean): List<MisskeyNote> {
        val allParams = buildList {
            add(Pair("noteId", noteId))
            add(Pair("userId", userId))
            addAll(queryParams.toQueryParams())
        }
        val params = toJsonObject(*allParams.toTypedArray())
        val response = request("notes/renotes", params, streaming = streaming)
        return withContext(converting) {
            ReadAsideAnswerCoroutineC(this@MisskeyClient, response, "notes/renotes").invoke()
        } as List<MisskeyNote>? ?: emptyList()
    }

    /** Deletes the note [noteId]; a failed call throws ApiException. */
    suspend fun deleteNote(noteId: String) = sendAction("notes/delete", arrayOf(Pair("noteId", noteId)))

    suspend fun getDrafts(queryParams: NotesQuery, streaming: Boolean): Any? {
        val allParams = buildList {
            // scheduled is always sent as true, whatever the page query holds.
            add(Pair("scheduled", true))
            addAll(queryParams.toQueryParams())
        }
        val params = toJsonObject(*allParams.toTypedArray())
        val response = request("notes/drafts/list", params, streaming = streaming)
        return withContext(converting) {
            ReadAsideLambdaAlt(this@MisskeyClient, response, "notes/drafts/list").invoke(this)
        }
    }

    suspend fun getNotifications(queryParams: NotesQuery): Any? {
        val allParams = buildList {
            // markAsRead is always sent as false; excludeTypes and includeTypes are null, so
            // toJsonObject omits both keys.
            add(Pair("markAsRead", false))
            add(Pair("excludeTypes", null))
            add(Pair("includeTypes", null))
            addAll(queryParams.toQueryParams())
        }
        val params = toJsonObject(*allParams.toTypedArray())
        val response = request("i/notifications", params, streaming = false)
        return withContext(converting) {
            (MisskeyReadAsideCoroutine2(this@MisskeyClient, response, "i/notifications", null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
    }

    suspend fun getFollowing(userId: String, queryParams: NotesQuery): Any? {
        val allParams = buildList {
            add(Pair("userId", userId))
            addAll(queryParams.toQueryParams())
        }
        val params = toJsonObject(*allParams.toTypedArray())
        val response = request("users/following", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<List<MkFollowing>>(this@MisskeyClient, response, "users/following")
        }
    }

    /**
     * This getFollowers lists the follower records of userId; the overload taking only a page
     * returns notes from notes/timeline instead.
     */
    suspend fun getFollowers(userId: String, queryParams: NotesQuery): Any? {
        val allParams = buildList {
            add(Pair("userId", userId))
            addAll(queryParams.toQueryParams())
        }
        val params = toJsonObject(*allParams.toTypedArray())
        val response = request("users/followers", params, streaming = false)
        return withContext(converting) {
            readAsideHandlerThree(this@MisskeyClient, response, "users/followers")
        }
    }

    suspend fun getFollowRequests(query: NotesQuery): Any? {
        val allParams = query.toQueryParams()
        val params = toJsonObject(*allParams)
        val response = request("following/requests/list", params, streaming = false)
        return withContext(converting) {
            MisskeyReadAsideFallback(this@MisskeyClient, response, "following/requests/list").invoke(this)
        }
    }

    suspend fun getBlockingList(query: NotesQuery): Any? {
        val allParams = query.toQueryParams()
        val params = toJsonObject(*allParams)
        val response = request("blocking/list", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<List<MkBlocking>>(this@MisskeyClient, response, "blocking/list")
        }
    }

    // The names the relationship repository gives these calls.
    suspend fun getBlocks(query: NotesQuery): List<MkBlocking> = getBlockingList(query) as List<MkBlocking>

    /**
     * Posts to mute/list and casts the decoded List<Muting> non-null, so a null reply throws;
     * getMuteList posts to the same endpoint but keeps the raw JsonObjects.
     */
    suspend fun getMutedAccounts(query: NotesQuery): List<Muting> {
        val params = toJsonObject(*query.toQueryParams())
        val response = request("mute/list", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<List<Muting>>(this@MisskeyClient, response, "mute/list")
        } as List<Muting>
    }

    /**
     * Returns the signed-in user from "i", with the same FilterCache call as fetchSelfAccount.
     */
    suspend fun getMuted(): MkUser = fetchSelfAccount()

    fun buildJson(vararg params: Pair<Any?, Any?>): JsonObject = toJsonObject(*params)

    suspend fun updateMutedInstances(params: JsonObject): MkUser = updateAccount(params)

    /**
     * The cast is unchecked, and a null reply from getRelations throws here.
     */
    suspend fun lookupRelation(userIds: List<String>): List<MkRelation> = getRelations(userIds) as List<MkRelation>

    /**
     * Spreads the String-keyed pairs into sendAction; nothing is returned and only the status is
     * checked.
     */
    suspend fun post(endpoint: String, params: Array<out Pair<String, Any?>>) {
        sendAction(endpoint, arrayOf<Pair<Any?, Any?>>(*params))
    }

    suspend fun getMuteList(query: NotesQuery): Any? {
        val allParams = query.toQueryParams()
        val params = toJsonObject(*allParams)
        val response = request("mute/list", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<List<JsonObject>>(this@MisskeyClient, response, "mute/list")
        }
    }

    /**
     * Same endpoint as listFavoriteNotes, but decoded by ReadAsideCall and returned as Any?
     * without the empty-list fallback.
     */
    suspend fun getFavorites(query: NotesQuery): Any? {
        val allParams = query.toQueryParams()
        val params = toJsonObject(*allParams)
        val response = request("i/favorites", params, streaming = false)
        return withContext(converting) {
            ReadAsideCall(this@MisskeyClient, response, "i/favorites").invoke(this)
        }
    }

    suspend fun getEmojis(): Any? {
        val params = toJsonObject()
        val response = request("emojis", params, streaming = false)
        return withContext(converting) {
            (ReadAsideSuspendLambda4(this@MisskeyClient, response, "emojis", null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
    }

    /**
     * ap/show takes one "uri"; the decoded answer is returned as it is.
     */
    suspend fun showActivityPub(uri: String): Any? {
        val params = toJsonObject(Pair("uri", uri))
        val response = request("ap/show", params, streaming = false)
        return withContext(converting) {
            ReadAsideSuspendLambda6.readAside(this@MisskeyClient, response, "ap/show")
        }
    }

    suspend fun getMeta(): Any? {
        // detail is always true for meta.
        val allParams = buildList { add(Pair("detail", true)) }
        val params = toJsonObject(*allParams.toTypedArray())
        val response = request("meta", params, streaming = false)
        return withContext(converting) {
            ReadAsideSuspendLambdaB.readAside(this@MisskeyClient, response, "meta")
        }
    }

    /**
     * The call is built by UrlPreviewContinuation, not by request, so no "i" token is added and
     * shared.release is not called, though a 429 is still retried once; inside this method domain
     * and token name the parameters, and getUrlSummary passes the page URL and language as them.
     */
    suspend fun fetchRemoteUrl(domain: String, token: String): Any? {
        val call = UrlPreviewContinuation(this@MisskeyClient, domain, token)
        val response = executeWithRetry { call.invoke() }
        return withContext(converting) {
            readAsideHandlerFour(this@MisskeyClient, response, "url")
        }
    }

    /** The server's summary of the page at [url] (its preview), in the language [lang]; null when it answered nothing. */
    suspend fun getUrlSummary(url: String, lang: String): UrlSummary? =
        (fetchRemoteUrl(url, lang) as JsonObject?)?.let { gson.fromJson(it, UrlSummary::class.java) }

    suspend fun getCachedUser(userId: String): Any? {
        // Key from shared.key with the user ID; the producer is a UserFetchCoroutine for this
        // client and ID, passed as its invoke reference.
        val cacheKey = shared.key(domain, token, userId)
        return shared.cache.getOrCompute(cacheKey, UserFetchCoroutine(this@MisskeyClient, userId)::invoke)
    }

    suspend fun getCachedRemoteUser(username: String, host: String?): Any? {
        // The key string is "@" + username + "@" + host, with an empty host when null: user u with
        // no host gives "@u@", and with host h gives "@u@h".
        val cacheKey = shared.key(domain, token, "@$username@${host ?: ""}")
        return shared.cache.getOrCompute(cacheKey, UserByNameFetcher(this@MisskeyClient, username, host)::invoke)
    }

    suspend fun createNote(note: JsonObject): MkCreatedNote {
        val response = request("notes/create", note, streaming = false)
        // A null decode throws IOException rather than returning null.
        return withContext(converting) {
            MisskeyReadAside2(this@MisskeyClient, response, "notes/create").invoke()
        } ?: throw java.io.IOException("notes/create answered nothing")
    }

    suspend fun editNote(note: JsonObject): Any? {
        val response = request("notes/edit", note, streaming = false)
        // Checks the status itself before reading; a failure throws what
        // ApiException.Factory.fromResponse builds.
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, "notes/edit", gson)
        }
        val body = response.body
        // Only an object body is decoded; any other body gives null.
        return if (body is JsonObject) {
            val json = body.asJsonObject
            // The note is taken from createdNote when that is an object, otherwise the whole body
            // is read as the note.
            val target = json.get("createdNote")?.let { it as? JsonObject } ?: json
            withContext(converting) { gson.fromJson(target, MisskeyNote::class.java) }
        } else null
    }

    suspend fun updateDraft(note: JsonObject): Any? {
        val response = request("notes/drafts/update", note, streaming = false)
        return withContext(converting) {
            // Decoded with readAsideFirst and no type argument, while createDraft below asks for a
            // JsonObject.
            readAsideFirst(response, "notes/drafts/update")
        }
    }

    suspend fun createDraft(note: JsonObject): Any? {
        val response = request("notes/drafts/create", note, streaming = false)
        return withContext(converting) {
            readAsideFirst<JsonObject>(response, "notes/drafts/create")
        }
    }

    /** Creates a note draft from [note] and reads back the draft the server made. */
    suspend fun createDraftNote(note: JsonObject): MkNoteDraft {
        // A null draft reply becomes ApiException.create with status 500 and a message, so callers
        // catch the same exception type as for a failed call.
        val created = createDraft(note) as JsonObject?
            ?: throw ApiException.create("notes/drafts/create", 500, "The server answered nothing")
        // Uses createdDraft when it is an object, otherwise the whole reply.
        val draft = created.get("createdDraft")?.takeIf { it.isJsonObject } ?: created
        return withContext(converting) { gson.fromJson(draft, MkNoteDraft::class.java) }
    }

    /**
     * Posts and checks only the status; the reply body is not read, and success returns Unit.
     */
    suspend fun sendAction(endpoint: String, params: Array<Pair<Any?, Any?>>) {
        val body = toJsonObject(*params)
        val response = request(
            endpoint,
            body,
            streaming = false
        )
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, gson)
        }
    }

    /** An action call with named parameters, as ApiErrorMapper sends it: only the status is checked. */
    suspend fun request(endpoint: String, vararg params: Pair<String, Any?>) {
        // Calls with vararg String pairs resolve to this overload rather than the JsonObject one;
        // it returns nothing and throws on a failed status.
        sendAction(endpoint, arrayOf<Pair<Any?, Any?>>(*params))
    }

    /** A read call with named parameters whose answer is read as T; an empty answer gives null. */
    internal suspend inline fun <reified T> fetch(endpoint: String, vararg params: Pair<String, Any?>): T? {
        // Being inline and reified, T is fixed at each call site, so readAsideFetch<T> gets the
        // caller's type.
        val response = request(endpoint, toJsonObject(*params), streaming = false)
        return withContext(converting) { readAsideFetch<T>(this@MisskeyClient, response, endpoint) }
    }

    /** Uploads a file part to the drive, as not sensitive. */
    suspend fun upload(part: FilePart): Any? = uploadFile(part, "false")

    /** uploadFile run with [continuation] (a state machine's call): the drive file, or COROUTINE_SUSPENDED. */
    fun upload(part: FilePart, isSensitive: String?, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        (suspend { uploadFile(part, isSensitive) }).startCoroutineUninterceptedOrReturn(continuation)

    suspend fun addReaction(noteId: String, reaction: String) {
        // Sends noteId and reaction; nothing is decoded.
        sendAction(
            "notes/reactions/create",
            arrayOf(Pair("noteId", noteId), Pair("reaction", reaction))
        )
    }

    suspend fun removeReaction(noteId: String) {
        sendAction(
            "notes/reactions/delete",
            arrayOf(Pair("noteId", noteId))
        )
    }

    suspend fun updateList(listId: String, name: String): Any? {
        // The list name goes as both name and title with the same value; createList below does the
        // same.
        val params = toJsonObject(
            Pair("listId", listId),
            Pair("name", name),
            Pair("title", name)
        )
        val response = request("users/lists/update", params, streaming = false)
        return withContext(converting) {
            ReadAsideContinuation2(this@MisskeyClient, response, "users/lists/update").invoke()
        }
    }

    suspend fun createList(name: String): Any? {
        val params = toJsonObject(
            Pair("name", name),
            Pair("title", name)
        )
        val response = request("users/lists/create", params, streaming = false)
        return withContext(converting) {
            readAsideFetch<JsonObject>(this@MisskeyClient, response, "users/lists/create")
        }
    }

    suspend fun getLists(): Any? {
        val params = toJsonObject()
        val response = request("users/lists/list", params, streaming = false)
        return withContext(converting) {
            MisskeyReadAsideAltLambda(this@MisskeyClient, response, "users/lists/list").invoke()
        }
    }

    suspend fun getList(listId: String): Any? {
        val params = toJsonObject(Pair("listId", listId))
        val response = request("users/lists/show", params, streaming = false)
        return withContext(converting) {
            readAsideC("users/lists/show", response)
        }
    }

    suspend fun pinNote(noteId: String): Any? {
        val params = toJsonObject(Pair("noteId", noteId))
        val response = request("i/pin", params, streaming = false)
        return withContext(converting) {
            readAside3("i/pin", response)
        }
    }

    suspend fun unpinNote(noteId: String): Any? {
        val params = toJsonObject(Pair("noteId", noteId))
        val response = request("i/unpin", params, streaming = false)
        return withContext(converting) {
            readAsideB("i/unpin", response)
        }
    }

    suspend fun translate(noteId: String, targetLang: String): Any? {
        val params = toJsonObject(
            Pair("noteId", noteId),
            Pair("targetLang", targetLang)
        )
        val response = request("notes/translate", params, streaming = false)
        // A 204 reply carries no content, so null is returned without reading a body.
        return if (response.raw.code == 204) {
            null
        } else {
            withContext(converting) {
                (MisskeyReadAsideAltCoroutine(this@MisskeyClient, response, "notes/translate", null) as suspend CoroutineScope.() -> Any?).invoke(this)
            }
        }
    }

    /** Uploads [media] to the drive with [comment] as its caption. */
    suspend fun uploadMedia(media: VisibilityDestination, comment: String?): MkDriveFile {
        // Built by UploadFileCall, not request, with a text/plain media type, the file from media,
        // no sensitive flag and comment as caption; a 429 is retried once.
        val call = UploadFileCall(this@MisskeyClient, UploadMediaType.get("text/plain"), media.file, null, comment)
        val response = executeWithRetry { call.invoke() }
        return withContext(converting) {
            // The decoded drive file is cast non-null, so a null answer throws.
            MisskeyReadAsideTask("drive/files/create", response)
        } as MkDriveFile
    }

    suspend fun updateFileComment(fileId: String, comment: String?): Any? {
        // A null comment is dropped by toJsonObject, so the comment key is then absent from the
        // body.
        val params = toJsonObject(
            Pair("fileId", fileId),
            Pair("comment", comment)
        )
        val response = request("drive/files/update", params, streaming = false)
        return withContext(converting) {
            MisskeyReadAsideLambda2(this@MisskeyClient, response, "drive/files/update").invoke()
        }
    }

    suspend fun uploadFile(
        file: FilePart,
        isSensitive: String?
    ): MkDriveFile {
        val mediaType = UploadMediaType.get("text/plain")
        // isSensitive goes through as the caller's string and no caption is passed; upload(part)
        // calls this with "false".
        val call = UploadFileCall(this@MisskeyClient, mediaType, file, isSensitive, null)
        val response = executeWithRetry { call.invoke() }
        return withContext(converting) {
            MisskeyReadAsideTask("drive/files/create", response)
        } as MkDriveFile
    }

    /**
     * Builds but does not run the Retrofit call; nothing is sent until the caller executes or
     * enqueues it.
     */
    fun registerPush(registration: PushRegistration): Call<PushRegistration> {
        // The subscription's endpoint, auth and public key go under endpoint, auth and publickey,
        // with sendReadMessage fixed to false.
        val params = toJsonObject(
            Pair("endpoint", registration.subscription().endpoint()),
            Pair("auth", registration.subscription().keys().auth()),
            Pair("publickey", registration.subscription().keys().publicKey()),
            Pair("sendReadMessage", false),
        )

        // request is not used here, so the token is added by hand, and this call gets no retry and
        // no shared.release.
        params.addProperty("i", token)

        return api.registerPush(
            domain,
            RequestBodies.create(params.toString(), json)
        )
    }

    /**
     * Same pattern as registerPush: the token is added by hand and an unexecuted Call is returned.
     */
    fun unregisterPush(endpoint: String): Call<ResponseBody> {
        val params = toJsonObject(Pair("endpoint", endpoint))
        params.addProperty("i", token)
        return api.unregisterPush(
            domain,
            RequestBodies.create(params.toString(), json)
        )
    }

    /**
     * Goes straight to api.fetchNodeInfo with the domain only: no token, retry or release.
     */
    suspend fun fetchNodeInfo(): Any? {
        return api.fetchNodeInfo(domain)
    }

    // The calls ScheduledNoteRepository makes: the account's note drafts, scheduled ones among them.
    @Suppress("UNCHECKED_CAST")
    suspend fun listNoteDrafts(query: NotesQuery, streaming: Boolean): List<MkNoteDraft> =
        (getDrafts(query, streaming) as List<MkNoteDraft>?).orEmpty()

    /**
     * A null decode turns into ApiException.create with status 500.
     */
    suspend fun updateNoteDraft(body: JsonObject): MkCreatedNote {
        val response = request("notes/drafts/update", body, streaming = false)
        return withContext(converting) { readAsideFetch<MkCreatedNote>(this@MisskeyClient, response, "notes/drafts/update") }
            ?: throw ApiException.create("notes/drafts/update", 500, "The server answered nothing")
    }

    // The calls TimelineFetcher makes: pages of notes as Misskey lists them.
    suspend fun readNotes(response: Response2, endpoint: String): List<MisskeyNote> =
        readAsideFetch<List<MisskeyNote>>(this, response, endpoint).orEmpty()

    /**
     * Unlike the other readers, the request itself also runs inside withContext(converting), and a
     * null reply becomes an empty list through readNotes.
     */
    private suspend fun notes(endpoint: String, vararg params: Pair<Any?, Any?>): List<MisskeyNote> =
        withContext(converting) { readNotes(request(endpoint, toJsonObject(*params), streaming = false), endpoint) }

    /**
     * Goes through getCachedUser, so it shares the per-user cache entry.
     */
    suspend fun getUser(userId: String): MkUser = fetchUser(userId)

    /** A user's notes, with renotes unless [excludeReblogs], only those with files when [mediaOnly]. */
    suspend fun getNotes(userId: String, page: NotesQuery, excludeReblogs: Boolean?, mediaOnly: Boolean): List<MisskeyNote> =
        notes("users/notes", "userId" to userId, "withRenotes" to (excludeReblogs != true), "withFiles" to mediaOnly, *page.toQueryParams())

    /**
     * Sends only userId and paging, with neither withRenotes nor withFiles in the body.
     */
    suspend fun getSentNotes(userId: String, page: NotesQuery): List<MisskeyNote> =
        notes("users/notes", "userId" to userId, *page.toQueryParams())

    suspend fun getMentionedNotes(page: NotesQuery): List<MisskeyNote> = notes("notes/mentions", *page.toQueryParams())

    /** The notes under [tag], and under every one of [requiredTags] too when given. */
    suspend fun getTagTimeline(tag: String, requiredTags: List<String>?, page: NotesQuery): List<MisskeyNote> =
        if (requiredTags.isNullOrEmpty()) notes("notes/search-by-tag", "tag" to tag, *page.toQueryParams())
        else notes("notes/search-by-tag", "query" to listOf(listOf(tag) + requiredTags), *page.toQueryParams())

    suspend fun getTimelineNotes(page: NotesQuery): List<MisskeyNote> = notes("notes/timeline", *page.toQueryParams())

    /**
     * loadHidden null or true sends withRenotes true; only false sends false.
     */
    suspend fun getTimelines(page: NotesQuery, loadHidden: Boolean?): List<MisskeyNote> =
        notes("notes/hybrid-timeline", "withRenotes" to (loadHidden != false), *page.toQueryParams())

    /** The followed users' own notes, without renotes. */
    suspend fun getFollowers(page: NotesQuery): List<MisskeyNote> =
        notes("notes/timeline", "withRenotes" to false, *page.toQueryParams())

    /** The account's favourited notes, as Misskey's favourite records. */
    suspend fun listFavoriteNotes(page: NotesQuery): List<FavoriteRecord> {
        // Same endpoint as getFavorites, but decoded as FavoriteRecord, with null becoming an
        // empty list.
        val response = request("i/favorites", toJsonObject(*page.toQueryParams()), streaming = false)
        return withContext(converting) { readAsideFetch<List<FavoriteRecord>>(this@MisskeyClient, response, "i/favorites").orEmpty() }
    }

    /** A user's reactions, each with its note. */
    suspend fun getUserNoteRecords(userId: String, page: NotesQuery): List<ReactionEntry> {
        // userId and the paging pairs go in one spread; the reply is read as ReactionEntry
        // records, empty when null.
        val response = request("users/reactions", toJsonObject("userId" to userId, *page.toQueryParams()), streaming = false)
        return withContext(converting) { readAsideFetch<List<ReactionEntry>>(this@MisskeyClient, response, "users/reactions").orEmpty() }
    }

    companion object {
        /**
         * Static forms of the context accessors; all three return the given client's converting
         * context.
         */
        @JvmStatic fun dispatcher(client: MisskeyClient): CoroutineContext = client.converting
        @JvmStatic fun context(client: MisskeyClient): CoroutineContext = client.converting
        @JvmStatic fun scope(client: MisskeyClient): CoroutineContext = client.converting

        /** The media type of every request body: the parameters as one JSON object. */
        private val json = "application/json".toMediaType()

        /** The endpoints that only read: request sends them without releasing the shared cache. */
        private val readEndpoints = setOf(
            "i", "users/show", "users/search", "hashtags/search", "users/search-by-username-and-host",
            "users/relation", "notes/timeline", "notes/hybrid-timeline", "notes/local-timeline",
            "notes/global-timeline", "notes/user-list-timeline", "notes/search-by-tag", "notes/show",
            "notes/state", "notes/children", "notes/conversation", "notes/reactions", "users/reactions",
            "users/notes", "notes/renotes", "notes/drafts/list", "i/notifications", "users/following",
            "users/followers", "following/requests/list", "blocking/list", "mute/list", "i/favorites",
            "emojis", "ap/show", "meta", "users/lists/list", "users/lists/show", "notes/translate",
        )
    }
}
