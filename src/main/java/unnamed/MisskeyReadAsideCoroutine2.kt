/*
 * Turns a finished HTTP response into a list of JSON objects on a single pass, with no real
 * suspension point. invoke copies the lambda through create and runs the copy with a Unit result.
 * A response that was not successful becomes a thrown ApiException carrying the endpoint and the
 * client's Gson. A successful response with no body is reported by endpoint name and gives null
 * instead of a list.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
  c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient\$readAside\$2",
  f = "MisskeyClient.kt",
  l = [],
  m = "invokeSuspend",
  v = 2
)
class MisskeyReadAsideCoroutine2(
  val client: MisskeyClient,
  val response: Response2,
  val endpoint: String,
  completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  /**
   * This value is never changed from 0, so every copy made by create takes the working branch of
   * invokeSuspend.
   */
  var label = 0

  override fun invoke(value: Any?, completion: Any?): Any? {
    val scope = value as CoroutineScope
    return (create(scope, completion as Continuation<*>) as MisskeyReadAsideCoroutine2).invokeSuspend(UnitValue.INSTANCE)
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return MisskeyReadAsideCoroutine2(client, response, endpoint, completion as Continuation<Any?>) as Continuation<Unit>
  }

  override fun invokeSuspend(result: Any?): Any? {
    if (label == 0) {
      ResultUtils.throwOnFailure(result)
      if (!response.raw.isSuccessful) {
        throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
      }
      val payload = response.body as JsonElement?
      if (payload != null) {
        // ReadAsideResultType supplies the complete generic type, because List<JsonObject> alone
        // loses its element type to erasure at runtime.
        return client.gson.fromJson<List<JsonObject>>(payload, ReadAsideResultType().type)
      }
      ErrorReporter.report("$endpoint answered nothing")
      return null
    }
    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
    return null
  }
}
