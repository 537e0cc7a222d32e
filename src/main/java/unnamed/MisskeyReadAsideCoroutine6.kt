/*
 * Turns one received Misskey API response into a parsed value in one non-suspending step. A failed
 * HTTP status raises an ApiException built from the response, the endpoint and the client's Gson.
 * A present body is parsed with the type from ReadAsideTypeToken. A missing body is reported and
 * yields null.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.google.gson.JsonElement
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MisskeyReadAsideCoroutine6(
    private val client: MisskeyClient, private val response: Response2, private val endpoint: String,
    continuation: Continuation<Unit>?
) : BaseSuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    /**
     * The label is never changed here, so only the label 0 branch runs; any other value would
     * throw.
     */
    private var label = 0

    override fun invokeSuspend(p0: Any?): Any? {
        if (label == 0) {
            if (!response.raw.isSuccessful) throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
            val body = response.body as JsonElement?
            if (body != null) {
                return client.parser.parse(body, ReadAsideTypeToken().type)
            }
            ErrorReporter.report("$endpoint answered nothing")
            return null
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    override fun create(p0: Any?, p1: Continuation<*>): Continuation<Unit> =
        MisskeyReadAsideCoroutine6(client, response, endpoint, p1 as Continuation<Unit>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit?>): Any? =
        (create(p1, p2) as MisskeyReadAsideCoroutine6).invokeSuspend(Unit)
}
