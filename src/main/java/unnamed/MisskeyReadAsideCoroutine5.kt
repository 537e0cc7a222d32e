/*
 * Turns a finished HTTP response into a parsed value in one step. A response that isn't successful
 * throws an ApiException built from the response, the endpoint and the client's Gson. A present
 * body is read by Gson as the type JsonElementType gives. A missing body is reported through
 * ErrorReporter.fail with the endpoint name. label stays 0, so there is no resumed path.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import com.google.gson.JsonElement

@DebugMetadata(
    c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient\$readAside\$2",
    f = "MisskeyClient.kt",
    l = [],
    m = "invokeSuspend",
    v = 2,
)
class MisskeyReadAsideCoroutine5(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
    completion: ContinuationHandle?,
) : BaseSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label: Int = 0

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val scope = receiver as CoroutineScope?
        return (q(continuation as ContinuationHandle?, scope) as MisskeyReadAsideCoroutine5).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun q(completion: ContinuationHandle?, receiver: Any?): ContinuationHandle {
        return MisskeyReadAsideCoroutine5(client, response, endpoint, completion)
    }

    override fun invokeSuspend(value: Any?): Any? {
        if (label == 0) {
            ResultChecks.throwOnFailure(value)
            // The status is checked before the body is read, so an error body is never parsed as a
            // result.
            if (!response.raw.isSuccessful) {
                throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
            }
            val body = response.body as JsonElement?
            if (body != null) {
                return client.gson.fromJson(body, JsonElementType().getType())
            }
            // The message is the endpoint followed by " answered nothing"; endpoint x gives "x
            // answered nothing".
            ErrorReporter.fail(endpoint + " answered nothing")
            return null
        }
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
