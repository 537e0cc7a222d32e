/*
 * Runs a lookup by name on the client and returns its result. The invoked flag lets a single
 * instance do this only once: after the first resume, it hands back whatever argument it is given.
 */
package unnamed

class ClientRequestLambda(
    private val switchId: Byte,
    private val client: AccountFilterPolicy,
    private val path: String,
) {
    /**
     * Set by the first resume; a later resume on the same instance skips fetchByName and returns
     * its argument unchanged.
     */
    var invoked: Boolean = false

    /**
     * Every branch creates a new instance whose flag starts false, so the lookup runs on each
     * call; switchId only picks the kind the copy carries.
     */
    suspend fun invoke(): Any? {
        return when (switchId) {
            0.toByte() -> ClientRequestLambda(0, client, path).resume(Unit)
            1.toByte() -> ClientRequestLambda(1, client, path).resume(Unit)
            else -> ClientRequestLambda(2, client, path).resume(Unit)
        }
    }

    suspend fun resume(`$result`: Any?): Any? {
        val getCurrentUser = path
        val enqueue = client
        val thumbnail = invoked
        if (thumbnail) {
            return `$result`
        }
        invoked = true
        val getUsername: Any? = enqueue.fetchByName(getCurrentUser)
        return getUsername
    }
}
