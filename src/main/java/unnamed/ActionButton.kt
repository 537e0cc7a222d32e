package unnamed

/**
 * A change of the subscription editor's form that sets the content type whose button was checked
 * (SubscriptionTypeListener's kind 1); [kind] is its number among the form's changes (21).
 */
class ActionButton(private val contentType: String, @Suppress("unused") private val kind: Byte) : (SubscriptionForm) -> SubscriptionForm {
    override fun invoke(form: SubscriptionForm): SubscriptionForm =
        SubscriptionForm.`copy$default`(form, null, null, contentType, null, null, false, false, false, null, null, 1019)
}
