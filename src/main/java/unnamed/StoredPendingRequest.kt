package unnamed

/** A request waiting in a PendingRequestStore, made for one account. */
interface StoredPendingRequest {
    fun accountId(): Long
}
