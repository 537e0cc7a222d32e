/*
 * Sends a request to the stored endpoint through the owner's client and discards whatever it
 * returns.
 */
package unnamed

class PostUnitSuspendLambda(
    private val owner: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<Pair<String, Any?>>,
) {
    suspend fun invokeSuspend(): Unit {
        val receiver = owner.getClient()
        val endpointValue = endpoint
        val paramsValue = params
        // The spread operator passes each stored pair as a separate vararg argument.
        receiver.request(endpointValue, *paramsValue)
    }
}
