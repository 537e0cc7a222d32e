package unnamed

/**
 * ContentFilterViewModel's messageFlow: whether the form can be sent, the subscription loaded and no
 * change running, with its address and its content type given.
 */
class SelectorFunction(private val kind: Byte) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(state: Any?, form: Any?): Any? {
        val edit = state as SubscriptionEditState
        val subscriptionForm = form as SubscriptionForm
        return !edit.loading && subscriptionForm.uri.isNotBlank() && subscriptionForm.contentType != null
    }
}
