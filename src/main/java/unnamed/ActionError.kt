package unnamed

/** The dialog options of an account action, as bit flags (63 offers every option). */
class ActionError(@JvmField val flags: Int) {
    /** Whether the dialog offers to disable the account's login as well (a local account only). */
    val canDisable: Boolean get() = flags and CAN_DISABLE != 0

    fun copy(canDisable: Boolean = this.canDisable): ActionError =
        ActionError(if (canDisable) flags or CAN_DISABLE else flags and CAN_DISABLE.inv())

    companion object {
        private const val CAN_DISABLE = 16

        /** Every option: the actions posted with a type and a message. */
        @JvmField val DIALOG = ActionError(63)

        /** The options of deleting or rejecting an account (the other backends' 47). */
        @JvmField val DELETE = ActionError(47)

        /** No dialog: the action runs at once and a snackbar tells of it. */
        @JvmField val SNACKBAR = ActionError(0)
    }
}
