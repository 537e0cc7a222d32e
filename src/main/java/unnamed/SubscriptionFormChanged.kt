package unnamed

/**
 * ContentFilterViewModel's resultFlow: whether the form holds changes not saved, against the
 * subscription loaded (a new one's blank form while none is).
 */
class SubscriptionFormChanged(private val kind: Byte, completion: Any?, private val model: ContentFilterViewModel) :
    suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(state: Any?, form: Any?): Any? {
        val loaded = (state as SubscriptionEditState).savedSubscription ?: state.subscription
        val saved = if (loaded == null) SubscriptionForm(null, null, null, null, null, false, false, false, null, 1023)
        else SubscriptionForm(loaded.type, loaded.uri, loaded.contentType, loaded.title ?: "", loaded.priority.toString(),
            loaded.asDraft, loaded.adoptOrphans, loaded.removeRetracted, loaded.fetchUsername ?: "", loaded.fetchPassword ?: "")
        return form != saved
    }
}
