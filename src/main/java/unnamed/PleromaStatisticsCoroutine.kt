/*
 * Fetches Pleroma instance statistics and returns their getStatusVisibility value, or null when
 * the server cannot provide them. The label field keeps the step. Step 0 checks the capability,
 * starts getInstanceStats and may suspend, and step 1 handles the resumed result. An HTTP error
 * that AuthErrorMapper classes as NotFound or NotSupported also gives null. Any other HTTP error
 * is rethrown as the exception EntityConverter.jsonResponse builds from the status code and body.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

internal class PleromaStatisticsCoroutine(
    private val owner: ServiceBinding2,
    completion: Continuation<String>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<String>, Any?> {

    /**
     * Holds 0 before the first step and 1 while waiting on getInstanceStats. No other value is
     * ever set.
     */
    private var label: Int = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<String>): Any? {
        return (create(scope, completion) as PleromaStatisticsCoroutine).invokeSuspend(Unit)
    }

    /**
     * Each invoke gets a fresh instance with label 0, tied to the given completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PleromaStatisticsCoroutine(owner, completion as Continuation<String>?)

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)

                // Without the capability no request is sent and the result is null.
                if (!owner.getCapabilities().supports(Capability.ADMIN_PLEROMA_POST_STATISTICS)) return null
                try {
                    val service = owner.getService()
                    // This is set before the call starts, so the resume, which re-enters
                    // invokeSuspend, goes to case 1.
                    label = 1
                    // The request runs with this coroutine as its continuation and gives either
                    // the stats at once or the suspended marker.
                    val statsResult = suspend { service.getInstanceStats(null) }.startCoroutineUninterceptedOrReturn(this as Continuation<PleromaStats>)

                    return if (statsResult === COROUTINE_SUSPENDED) statsResult
                    else (statsResult as PleromaStats).getStatusVisibility()

                } catch (e: HttpException) {
                    val body = EntityConverter.Companion.extractBody(e)
                    return when (AuthErrorMapper.fromHttpStatus(e.code(), body)) {
                        NotFound, NotSupported -> null
                        else -> throw EntityConverter.Companion.jsonResponse(e.code(), body)
                    }
                }
            }

            1 -> {
                try {
                    ResultKt.throwOnFailure(result)
                    return (result as PleromaStats).getStatusVisibility()
                } catch (e: HttpException) {
                    val body = EntityConverter.Companion.extractBody(e)
                    return when (AuthErrorMapper.fromHttpStatus(e.code(), body)) {
                        NotFound, NotSupported -> null
                        else -> throw EntityConverter.Companion.jsonResponse(e.code(), body)
                    }
                }
            }

            else -> {
                // Any other label means a resume without a start, so it is logged and answered
                // with null.
                timber.log.Timber.e("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
