/*
 * Checks a response in the same order as the plain read-aside block. A response that isn't
 * successful throws an ApiException built from the response, the endpoint and the client's Gson. A
 * missing body throws JsonParseException naming the endpoint. With a body present it calls the
 * reified-type marker and then throws NullPointerException. invoke also throws
 * NullPointerException after running the block, so neither method returns a value.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient\$readAside\$2",
    f = "MisskeyClient.kt",
    l = [],
    m = "invokeSuspend",
    v = 2,
)
class MisskeyReadAsideFailureCoroutine(
    private val client: MisskeyClient,
    private val response: ApiResponse2,
    private val endpoint: String,
    completion: ContinuationHandle?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    private var label: Int = 0

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val scope = receiver as CoroutineScope?
        (create(scope, continuation as ContinuationHandle) as MisskeyReadAsideFailureCoroutine).invokeSuspend(UnitValue.INSTANCE)
        throw NullPointerException()
    }

    override fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return MisskeyReadAsideFailureCoroutine(client, response, endpoint, completion as ContinuationHandle)
    }

    override fun invokeSuspend(value: Any?): Any? {
        // label is 0 on the only entry; any other value throws at once.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        ResultChecks.throwOnFailure(value)
        if (!response.raw().isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        if ((response.body as JsonElement?) == null) {
            // The message is the endpoint followed by " answered nothing".
            throw JsonParseException(endpoint + " answered nothing")
        }
        client.gson
        // The target type is only known where the reified caller is inlined.
        TypeMarkers.reifiedMarker()
        throw NullPointerException()
    }
}
