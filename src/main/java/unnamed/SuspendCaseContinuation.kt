package unnamed

/**
 * Two flow blocks: one pairs a value with a flag, the other resets the
 * current settings and emits them to the handler's state.
 */
class SuspendCaseContinuation() {
    /**
     * Left unset by the no-arg constructor; the second invoke then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var handler: SettingsResetHandler

    constructor(handler: SettingsResetHandler) : this() {
        this.handler = handler
    }

    suspend operator fun invoke(value: Any?, flag: Boolean) = Pair(value, flag)

    suspend operator fun invoke() {
        val data = handler.state
        // Throws ClassCastException unless the client is an ApiProvider.
        val settings = (handler.client as SettingsClient).settings.get()
        settings.reset()
        data.emit(settings)
    }
}
