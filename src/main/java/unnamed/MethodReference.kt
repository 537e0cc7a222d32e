package unnamed

/** A reference to a compose view model method taking one value; [kind] 23 is updatePoll. */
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
        (receiver as ComposeViewModel).updatePoll(value as DraftPoll?)
    }
}
