@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

@DebugMetadata(
  c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient\$readAside\$2",
  f = "MisskeyClient.kt",
  l = [],
  m = "invokeSuspend",
  v = 2
)
/**
 * Same steps as MisskeyReadAsideCoroutine2, except that the body is parsed as
 * ReadAsideAltResultType.
 */
class MisskeyReadAsideAltCoroutine(
  val client: MisskeyClient,
  val response: ApiResponse,
  val endpoint: String,
  completion: Continuation?
) : SuspendLambda(2, completion), BinaryFunction {
  var label = 0

  override fun invoke(value: Any?, completion: Any?): Any? {
    val scope = value as CoroutineScope
    return (create(completion as Continuation?, scope) as MisskeyReadAsideAltCoroutine).invokeSuspend(UnitValue.INSTANCE)
  }

  override fun create(completion: Continuation?, value: Any?): Continuation? {
    return MisskeyReadAsideAltCoroutine(client, response, endpoint, completion)
  }

  /**
   * Runs in one step without suspending, so label is always 0 on the first run.
   */
  override fun invokeSuspend(result: Any?): Any? {
    if (label == 0) {
      ResultUtils.throwOnFailure(result)
      // A response that was not successful becomes an error, and its body is never parsed.
      if (!response.rawResponse.isSuccessful) {
        throw ApiErrors.fromResponse(client, MisskeyErrorResponse.Companion, response, endpoint)
      }
      val payload = response.body as JsonTree?
      if (payload != null) {
        return client.parser.parse(payload, ReadAsideAltResultType().type())
      }
      // An empty body is reported and yields null instead of an exception.
      Problems.report("$endpoint answered nothing")
      return null
    }
    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
    return null
  }
}
