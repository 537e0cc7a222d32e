@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

internal class PleromaStatisticsCoroutine(
    private val owner: ServiceBinding,
    completion: Continuation<String>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<String>, Any?> {

    private var label: Int = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<String>): Any? {
        return (create(completion, scope) as PleromaStatisticsCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<Unit> =
        PleromaStatisticsCoroutine(owner, completion as Continuation<String>?)

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)

                // Without the capability this resolves to null without calling the service.
                if (!owner.getCapabilities().supports(Capability.ADMIN_PLEROMA_POST_STATISTICS)) return null
                try {
                    val service = owner.getService()
                    // label is set before the call so that a suspended call resumes into branch 1.
                    label = 1
                    val statsResult = service.getInstanceStats(null, this)

                    return if (statsResult === COROUTINE_SUSPENDED) statsResult
                    else (statsResult as PleromaStats).getStatusVisibility()

                } catch (e: ApiException) {
                    val body = EntityConverter.Companion.extractBody(e)
                    // A recoverable API error resolves to null. Any other error is rethrown as the
                    // exception built from its code and body.
                    return when (ApiError.Companion.fromHttpStatus(e.getCode(), body)) {
                        is RecoverableApiError -> null
                        else -> throw EntityConverter.Companion.jsonResponse(e.getCode(), body)
                    }
                }
            }

            1 -> {
                try {
                    ResultKt.throwOnFailure(result)
                    // The resumed value is the stats object that getInstanceStats produced.
                    return (result as PleromaStats).getStatusVisibility()
                } catch (e: ApiException) {
                    val body = EntityConverter.Companion.extractBody(e)
                    return when (ApiError.Companion.fromHttpStatus(e.getCode(), body)) {
                        is RecoverableApiError -> null
                        else -> throw EntityConverter.Companion.jsonResponse(e.getCode(), body)
                    }
                }
            }

            else -> {
                // Reached only for a label other than 0 or 1. It logs and resolves to null.
                Logger.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
