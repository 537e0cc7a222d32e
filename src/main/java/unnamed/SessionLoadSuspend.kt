@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation

/**
 * A page of the domain subscriptions screen's lists that follow a type filter (NoteLoader's load),
 * after the cursor given as the text, from the backend's domain subscriptions area: [variant] 0 the
 * drafts of [owner]'s draft type, any other the subscriptions of its subscription type.
 */
class SessionLoadSuspend(
    val owner: MainViewModel,
    completion: Continuation<Any?>?,
    val variant: Byte
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    var resumed: Boolean = false
    var account: AccountHolder? = null
    var text: String? = null

    /**
     * Every call builds a new lambda holding its own account and text.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val accountHolder = p1 as AccountHolder
        val value = p2 as String?
        val completion = p3 as Continuation<Any?>
        val lambda = SessionLoadSuspend(owner, completion, variant)
        lambda.account = accountHolder
        lambda.text = value
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val accountHolder = this.account
        val text = this.text
        var outcome: Any?
        if (this.resumed) {
            if (this.resumed) {
                ResultKt.throwOnFailure(result)
                outcome = result
            } else {
                Logger2.error("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
        } else {
            ResultKt.throwOnFailure(result)
            // The account must be non-null on the first run.
            val session = accountHolder!!.getDomainSubscriptions()
            val config = if (variant == 0.toByte()) {
                owner.draftTypeState.value as SubscriptionType?
            } else {
                owner.subscriptionTypeState.value as SubscriptionType?
            }
            // The fields are cleared before suspending, once their values are held in locals, so
            // they are not kept while waiting.
            this.account = null
            this.text = null
            // This flag makes a resume return the delivered result instead of opening again.
            this.resumed = true
            outcome = if (variant == 0.toByte()) {
                (session as ApiRepository).openPrimary(config, text, this)
            } else {
                (session as ApiRepository).openSecondary(config, text, this)
            }
        }
        return outcome
    }
}
