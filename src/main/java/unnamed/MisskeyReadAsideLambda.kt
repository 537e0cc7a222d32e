/*
 * A suspend block that turns a response into a result: it throws on a failed response, parses a
 * JSON body with the client's parser into ReadAsideType's type, and otherwise reports and returns
 * null. It never suspends, so all of its work happens in the first call to u.
 */
package unnamed

import com.google.gson.JsonElement

/** Turns the body of a successful response into the requested type. */
class MisskeyReadAsideLambda(
    val client: MisskeyClient,
    val response: Response2,
    val endpoint: String,
    completion: uh1,
) : BaseSuspendLambda(2, completion), TwoArgFunction {
    var label = 0

    override fun n(param: Any?, completion: Any?): Any? {
        return (q(completion as uh1, param) as MisskeyReadAsideLambda).u(KotlinUnit.a)
    }

    override fun q(completion: uh1, value: Any?): uh1 {
        return MisskeyReadAsideLambda(client, response, endpoint, completion)
    }

    override fun u(result: Any?): Any? {
        if (label == 0) {
            CoroutineFunctions.x(result)
            // When response.raw.isSuccessful is false, an error from apiException is thrown instead of parsing.
            if (!response.raw.isSuccessful) {
                throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
            }
            val body = response.body as JsonElement?
            if (body != null) {
                // Parsing goes through client.parser; the gson passed to the exception factory
                // above is used only for building the error.
                return client.parser.fromJson(body, ReadAsideType().type)
            }
            // An absent body counts as a success with no result: it is reported and null is
            // returned rather than thrown.
            ErrorReporter.report("$endpoint answered nothing")
            return null
        }
        // label is never advanced, so reaching here means u was entered in a state other than the
        // starting one.
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
