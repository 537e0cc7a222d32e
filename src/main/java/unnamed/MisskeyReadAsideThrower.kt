/*
 * Checks the response of a MisskeyClient call in a fixed order: a label other than 0 throws
 * IllegalStateException, a response that is not successful throws the ApiException built from the
 * response, endpoint and client's Gson, and a null body throws JsonParseException. q builds a
 * fresh copy from the same client, response and endpoint.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonParseException

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient\$readAside\$2", f = "MisskeyClient.kt", l = [], m = "invokeSuspend", v = 2)
class MisskeyReadAsideThrower(
    val client: MisskeyClient,
    val response: Response2,
    val endpoint: String?,
    completion: uh1?
) : BaseSuspendLambda(2, completion), TwoArgFunction {
    /**
     * Must be 0 when u runs; any other value ends in the IllegalStateException below.
     */
    var label = 0

    override fun n(o: Any?, o1: Any?): Any? {
        val scope = o as tk1?
        (q(o1 as uh1, scope) as MisskeyReadAsideThrower).u(KotlinUnit.a)
        throw NullPointerException()
    }

    override fun q(uh: uh1, o: Any?): uh1 {
        return MisskeyReadAsideThrower(client, response, endpoint, uh)
    }

    override fun u(o: Any?): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        CoroutineFunctions.x(o)
        val client = this.client
        val response = this.response
        val endpoint = this.endpoint
        // A response that is not successful throws the exception built from MisskeyApiError before the
        // body is checked.
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        if ((response.body as JsonElement?) == null) {
            // For an endpoint "timeline" the message reads "timeline answered nothing".
            throw JsonParseException(StringFormatter.concat(endpoint, " answered nothing"))
        }
        client.gson
        kotlin.jvm.internal.Intrinsics.needClassReification()
        throw NullPointerException()
    }
}
