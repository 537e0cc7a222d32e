package unnamed

/** A signal that runs its action each time it is triggered (the emoji lists' refreshes). */
class RefreshTrigger(private val action: () -> Unit) {
    fun trigger() = action()
}
