/*
 * Turns the response of a MisskeyClient call into a value in one pass: success is checked first,
 * then the body's presence, and only then is the body parsed by Gson into the type given by
 * MapperTypeToken. n runs u once on a fresh copy that q builds from the same client, response and
 * endpoint.
 */
package unnamed

import com.google.gson.JsonElement

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient\$readAside\$2", f = "MisskeyClient.kt", l = [], m = "invokeSuspend", v = 2)
class MisskeyReadAsideMapper(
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
        return (q(o1 as uh1, scope) as MisskeyReadAsideMapper).u(KotlinUnit.a)
    }

    override fun q(uh: uh1, o: Any?): uh1 {
        return MisskeyReadAsideMapper(client, response, endpoint, uh)
    }

    override fun u(o: Any?): Any? {
        if (label == 0) {
            CoroutineFunctions.x(o)
            val client = this.client
            val response = this.response
            val endpoint = this.endpoint
            // A response that is not successful throws the exception built from MisskeyApiError and the
            // endpoint before the body is read.
            if (!response.raw.isSuccessful) {
                throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
            }
            // An absent body throws "<endpoint> answered nothing" through ErrorReporter.report.
            val body = response.body as JsonElement?
            if (body != null) {
                // The only path that returns a parsed value; it needs both a successful response
                // and a non-null body.
                return client.gson.fromJson(body, MapperTypeToken().type)
            }
            ErrorReporter.report(StringFormatter.concat(endpoint, " answered nothing"))
            return null
        }
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
