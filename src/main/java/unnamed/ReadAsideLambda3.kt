@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import com.google.gson.JsonElement

/**
 * Checks the [response] of [endpoint] and decodes its body.
 *
 * An unsuccessful HTTP response is thrown as an error; a missing body is handed to [ErrorReporter]
 * and gives null.
 */
class ReadAsideLambda3(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String,
    completion: Continuation<Unit>?
): ArityFunctionBase(2, completion), (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        // The scope argument is passed to create but not kept; the copy gets only the new
        // completion.
        return (create(completion as Continuation<Unit>, scope) as ReadAsideLambda3).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<Unit> {
        return ReadAsideLambda3(client, response, endpoint, completion as Continuation<Unit>,)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val misskey = client
        val httpResponse = response
        val path = endpoint
        // Unsuccessful responses throw before the body is touched, so their bodies are never
        // decoded.
        if (!httpResponse.raw().isSuccessful) {
            throw ApiException.Factory.fromResponse(httpResponse, path, misskey.gson)
        }
        val body = httpResponse.body as JsonElement?
        if (body != null) {
            return misskey.gson.fromJson(body, MessageSource().type())
        }
        // A successful response with no body is reported, not thrown, so callers must handle null.
        ErrorReporter.report(StringFormatter.concat(path, " answered nothing"))
        return null
    }
}
