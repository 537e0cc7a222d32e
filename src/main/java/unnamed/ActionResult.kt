package unnamed

/** What an action sent to the server gave back: the id of what it made ("" for none), and an error message if it failed. */
class ActionResult(
    @JvmField val id: String,
    @JvmField val error: String?,
) {
    companion object {
        @JvmStatic
        fun of(id: String, error: String?): ActionResult = ActionResult(id, error)
    }
}
