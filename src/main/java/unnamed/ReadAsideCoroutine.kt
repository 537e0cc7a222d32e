package unnamed

import com.fenbevex.tusky.components.misskey.api.MisskeyClient

suspend fun reParseAside(client: MisskeyClient, resp: ApiResponse<RawBody>, path: String): Any? {
    // A failed response throws; a successful empty body is reported and yields null.
    if (!resp.rawResponse.isSuccessful) throw ApiErrorFactory.createError(client, ApiException.Companion, resp, path)
    val body = resp.body
    if (body != null) return client.parser.parse(body, ItemListStore().type)
    ErrorReporter.report(path + " answered nothing")
    return null
}
