/*
 * Calls the profile API as a two-step suspend lambda whose argument is an ApiService. Kind 0 calls
 * updateProfile and any other kind calls patchProfile, both with the four stored values, and the
 * call's result is returned. invoke makes a fresh copy through create that holds the service in
 * client and then runs it. The suspended flag tells invokeSuspend whether it is starting or
 * resuming.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation

class ProfileUpdater(
    val caseId: String,
    val state: String,
    val label: String,
    val count: Int?,
    uh: Continuation<*>?,
    val kind: Byte,
) : SuspendLambda(2, uh as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * False before the API call and true afterwards, so a resume returns the delivered result
     * instead of calling again.
     */
    var suspended = false

    var client: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val api = p1 as ApiService
        val uh = p2 as Continuation<*>
        when (kind.toInt()) {
            // Both branches do the same thing, because create copies kind into the new instance.
            0 -> return (create(uh, api) as ProfileUpdater).invokeSuspend(Unit)
            else -> return (create(uh, api) as ProfileUpdater).invokeSuspend(Unit)
        }
    }

    fun create(uh: Continuation<*>, value: Any?): Continuation<*> {
        when (kind.toInt()) {
            0 -> {
                val updater = ProfileUpdater(caseId, state, label, count, uh, 0)
                updater.client = value
                return updater
            }
            else -> {
                val updater = ProfileUpdater(caseId, state, label, count, uh, 1)
                updater.client = value
                return updater
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val api = client as ApiService?
                if (suspended) {
                    ResultKt.throwOnFailure(o)
                    return o
                }
                ResultKt.throwOnFailure(o)
                // client is cleared before the call, so the instance does not keep the service
                // while waiting.
                client = null
                suspended = true
                // Returns either the direct result or COROUTINE_SUSPENDED; in the second case,
                // resumption re-enters with suspended set to true.
                return api!!.updateProfile(caseId, state, label, count, this)
            }
            else -> {
                val api = client as ApiService?
                if (suspended) {
                    ResultKt.throwOnFailure(o)
                    return o
                }
                ResultKt.throwOnFailure(o)
                client = null
                suspended = true
                return api!!.patchProfile(caseId, state, label, count, this)
            }
        }
    }
}
