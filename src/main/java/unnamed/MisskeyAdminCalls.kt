package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

/** The Misskey admin calls: ApiErrorMapper (the same calls under the name its first file gives them) with this file's own. */
class MisskeyAdminCalls(val api: MisskeyClient) : ApiErrorMapper(api) {

    // The names the admin calls' callers give the client.
    fun client(): MisskeyClient = api
    fun api(): MisskeyClient = api
    fun misskeyClient(): MisskeyClient = api

    // Runs one call and hands back its parsed value.
    private suspend inline fun <T> apiCall(block: suspend () -> T): T = block()

    suspend fun post(endpoint: String, vararg params: Pair<String, Any?>) = apiCall {
        val client = api
        val path = endpoint
        val body = client.jsonBody(*params)
        val response = client.sendRequest(path, body, false)
        // The response is read on the client's own context
        withContext(client.dispatcher) {
            // The parsed value, as returned through apiCall, becomes the result of post.
            client.parse(response, path)
        }
    }

    /** post as a state machine calls it, with its own continuation. */
    @JvmName("postFrom")
    fun post(endpoint: String, params: Array<out Pair<String, Any?>>, completion: kotlin.coroutines.Continuation<Any?>): Any? =
        (suspend { post(endpoint, *params) }).startCoroutineUninterceptedOrReturn(completion)

    /** Runs an admin call (its requests made through this client) and hands back its value. */
    suspend fun <T> execute(block: suspend () -> T): T = apiCall(block)

    /** A read call whose answer is read as T. */
    internal suspend inline fun <reified T> postAdmin(endpoint: String, vararg params: Pair<String, Any?>): T =
        api.fetch<T>(endpoint, *params) as T

    /** The list calls of the Mastodon list API (kind 19 of MultiRoleHolder) on the client. */
    suspend fun showList(listId: String): Any? = api.getList(listId)

    suspend fun loadList(listId: String): MkUserList =
        api.fetch<MkUserList>("users/lists/show", Pair("listId", listId))
            ?: throw IllegalStateException("users/lists/show gave no list")

    suspend fun getUsers(userIds: List<String>): List<MkUser> = api.getUsers(userIds) as List<MkUser>

    suspend fun getLists(): List<Any?> = api.getLists() as List<Any?>

    suspend fun updateList(listId: String, name: String): Any? = api.updateList(listId, name)

    /** An action call with the pairs as its callers build them (the update-meta batch): only the status is checked. */
    @JvmName("requestPairs")
    suspend fun request(endpoint: String, vararg params: Pair<Any?, Any?>?) {
        callApi { api.sendAction(endpoint, params.filterNotNull().toTypedArray()) }
    }

    /** Uploads an admin setting's new image to the drive; the drive file made. */
    suspend fun uploadMedia(image: ImageData): MkDriveFile = upload(FileUpload(image.name, image.mimeType, image.bytes)) as MkDriveFile
}

/** A read call with named parameters, as the admin areas make it (ApiErrorMapper's fetch). */
internal suspend inline fun <reified T> ApiErrorMapper.callApi(endpoint: String, vararg params: Pair<String, Any?>): T =
    fetch(endpoint, *params)

/** A read call whose named parameters [params] gives through [QueryParams.query], as the federation area makes it. */
internal suspend inline fun <reified T> ApiErrorMapper.callApi(endpoint: String, params: QueryParams.() -> Unit): T =
    fetch(endpoint, *QueryParams().apply(params).pairs.toTypedArray())

/** The named parameters of a read call. */
class QueryParams {
    val pairs = ArrayList<Pair<String, Any?>>()

    fun query(vararg params: Pair<String, Any?>) {
        pairs.addAll(params)
    }
}
