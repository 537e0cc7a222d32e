/*
 * Turns the response of a MisskeyClient call into a value: a response that is not successful
 * throws the ApiException built from the response, the endpoint and the client's Gson; a null body
 * is reported as "<endpoint> answered nothing" and gives null; any other body is parsed by Gson
 * into the type from DecoderTypeToken. n runs u once on a fresh copy made by q.
 */
package unnamed

import com.google.gson.JsonElement

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient\$readAside\$2", f = "MisskeyClient.kt", l = [], m = "invokeSuspend", v = 2)
class MisskeyReadAsideDecoder(
    val client: MisskeyClient,
    val response: Response2,
    val endpoint: String?,
    completion: uh1?
) : BaseSuspendLambda(2, completion), TwoArgFunction {
    /**
     * u runs its body only while this is 0; any other value goes to Failures.illegalState and u
     * returns null.
     */
    var label = 0

    override fun n(o: Any?, o1: Any?): Any? {
        val scope = o as tk1?
        return (q(o1 as uh1, scope) as MisskeyReadAsideDecoder).u(KotlinUnit.a)
    }

    override fun q(uh: uh1, o: Any?): uh1 {
        return MisskeyReadAsideDecoder(client, response, endpoint, uh)
    }

    override fun u(o: Any?): Any? {
        if (label != 0) {
            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        CoroutineFunctions.x(o)
        val client = this.client
        val response = this.response
        val endpoint = this.endpoint
        // A response that is not successful throws before the body is read.
        if (!response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
        }
        val body = response.body as JsonElement?
        if (body == null) {
            ErrorReporter.report(StringFormatter.concat(endpoint, " answered nothing"))
            return null
        }
        // The target type comes from a new DecoderTypeToken on each call.
        return client.gson.fromJson(body, DecoderTypeToken().type)
    }
}
