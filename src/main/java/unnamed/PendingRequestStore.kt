package unnamed

/** Where requests wait under their callback's name until an account's holder takes them (SavedStateHolder.queueAccountRequest). */
interface PendingRequestStore {
    fun find(callback: String): Any?
}
