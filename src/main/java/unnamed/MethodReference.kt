package unnamed

/** A reference to a method taking one value; [kind] 23 is the compose view model's updatePoll, 7 a chat screen's onLoadMore. */
class MethodReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Byte,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 7: a chat's load-more row tapped (ChatReactionAdapter), its position to the chat screen.
        if (kind == 7.toByte()) {
            (receiver as ViewEventListener).onLoadMore(value as Int)
            return
        }
        (receiver as ComposeViewModel).updatePoll(value as DraftPoll?)
    }
}
