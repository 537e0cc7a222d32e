/*
 * Turns an API response that has already arrived into a parsed value inside a one-step coroutine
 * body. n builds a fresh copy through q and runs it. u throws an ApiException for an unsuccessful
 * response and parses a non-null JSON body with Gson. When the body is absent it reports the
 * endpoint and returns null.
 */
package unnamed

import com.google.gson.JsonElement

class ReadAsideSuspendLambda(
  private val client: MisskeyClient,
  private val response: ApiResponse2,
  private val endpoint: String,
  completion: uh1?,
) : BaseSuspendLambda(2, completion), TwoArgFunction {
  private var label: Int = 0

  override fun n(p1: Any?, p2: Any?): Any? {
    val scope = p1 as tk1?
    return (q(p2 as uh1?, scope) as ReadAsideSuspendLambda).u(KotlinUnit.a)
  }

  override fun q(completion: uh1?, value: Any?): uh1 {
    return ReadAsideSuspendLambda(client, response, endpoint, completion)
  }

  /**
   * The body never suspends, so label 0 is the only state that does work.
   */
  override fun u(result: Any?): Any? {
    if (label == 0) {
      CoroutineFunctions.x(result)
      if (!response.raw.isSuccessful) {
        throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
      }
      val body = response.body as JsonElement?
      if (body != null) {
        return client.gson
          .fromJson(body, ResponseBodyType().type)
      }
      ErrorReporter.report(StringFormatter.format(endpoint, " answered nothing"))
      return null
    }
    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
    return null
  }
}
