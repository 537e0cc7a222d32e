/*
 * Loads notes dashboard data as a resumable coroutine body. invoke makes a fresh copy bound to the
 * caller's continuation. invokeSuspend then hands a DashboardNotesCoroutine, built from the same
 * dashboards, end and limit, to dashboards.runSafely, and returns that call's result or the
 * suspension marker.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

internal class AdminNotesLoadCoroutine(
    private val dashboards: MisskeyStatsApi, private val end: Date, private val limit: Int,
    continuation: Continuation<Unit>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    /**
     * Resume state is 0 before runSafely starts and 1 after; any other value makes invokeSuspend
     * throw.
     */
    private var label = 0

    override fun invokeSuspend(p0: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label == 1) {
                // On a resume after suspension, p0 is the value runSafely finished with, and it is
                // returned unchanged.
                return p0
            }
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val block = DashboardNotesCoroutine(
            dashboards,
            end,
            limit,
            null
        )
        // The label is set before the call starts, so a resume after suspension takes the label 1
        // branch instead of starting the work again.
        this.label = 1
        val result = suspend { dashboards.runSafely(block) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return result
    }

    override fun create(p0: Any?, p1: Continuation<*>): Continuation<Unit> =
        AdminNotesLoadCoroutine(dashboards, end, limit, p1 as Continuation<Unit>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit?>): Any? =
        (create(p1, p2) as AdminNotesLoadCoroutine).invokeSuspend(Unit)
}
