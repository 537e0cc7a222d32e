@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient\$readAside\$2",
    f = "MisskeyClient.kt",
    l = [],
    m = "invokeSuspend",
    v = 2,
)
/**
 * Only the response checks run here. Every path ends in a throw, so callers get an error, never a
 * value.
 */
class MisskeyReadAsideFailureCoroutine(
    private val client: MisskeyClient,
    private val response: ApiResponse,
    private val endpoint: String,
    completion: ContinuationHandle?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    private var label: Int = 0

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val scope = receiver as CoroutineScope?
        (create(continuation as ContinuationHandle?, scope) as MisskeyReadAsideFailureCoroutine).invokeSuspend(UnitValue.INSTANCE)
        throw NullPointerException()
    }

    override fun create(completion: ContinuationHandle?, receiver: Any?): ContinuationHandle {
        return MisskeyReadAsideFailureCoroutine(client, response, endpoint, completion)
    }

    override fun invokeSuspend(value: Any?): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        ResultChecks.throwOnFailure(value)
        // Status is checked before the body, so a failed response never reaches the empty-body
        // check.
        if (!response.raw.successful) {
            throw ErrorFactory.fromResponse(client, MisskeyError.Companion, response, endpoint)
        }
        if ((response.body as JsonElement?) == null) {
            throw JsonFormatError(endpoint + " answered nothing")
        }
        client.gson
        // The target type is only known where the reified caller is inlined.
        TypeMarkers.reifiedMarker()
        throw NullPointerException()
    }
}
