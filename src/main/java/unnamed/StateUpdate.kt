package unnamed

/**
 * A change of the subscription editor's form that sets its [type] (SubscriptionTypeListener's kind
 * 0); [kind] is its number among the form's changes (16).
 */
class StateUpdate(private val type: SubscriptionType, @Suppress("unused") private val kind: Byte) : (SubscriptionForm) -> SubscriptionForm {
    override fun invoke(form: SubscriptionForm): SubscriptionForm =
        SubscriptionForm.`copy$default`(form, type, null, null, null, null, false, false, false, null, null, 1022)
}
