/*
 * Sends one request whose body is serialized to JSON. The first call converts body with the
 * session's configured Gson, using the Java type held by type. It wraps that JSON, the time bounds
 * and the timeout in a SomeWallabagUtils request and hands it to session.execute, with itself as
 * the continuation. If execute suspends, the later resume returns the reply unchanged after
 * throwOnFailure.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import java.lang.reflect.Type
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class JsonRequestCoroutine(
    val client: JsonRequestClient,
    val body: Any?,
    val type: RequestType,
    val startTime: Long,
    val endTime: Long?,
    val timeout: Long,
    completion: Continuation2<*>?
) : SuspendLambda(2, completion as Continuation2<Any?>?), Function2<Any?, Any?, Any?> {
    var started = false

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (q(completion as Continuation2<*>, scope as CoroutineScope2) as JsonRequestCoroutine).invokeSuspend(Unit)
    }

    fun q(completion: Continuation2<*>, value: Any?): Continuation2<*> {
        return JsonRequestCoroutine(client, body, type, startTime, endTime, timeout, completion)
    }

    override fun invokeSuspend(param: Any?): Any? {
        if (started) {
            if (started) {
                KotlinRuntime2.throwOnFailure(param)
                return param
            }
            Logger2.warn("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        KotlinRuntime2.throwOnFailure(param)
        val gson = client.session.config.gson
        val json = gson.toJson(body, type.javaType as Type)
        val session = client.session
        val request = SomeWallabagUtils(client, startTime, type, endTime, timeout, json, null)
        // Set before execute so that a resume lands in the branch that returns param instead of
        // sending the request again.
        started = true
        val outcome = session.execute(request, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return outcome
    }
}
