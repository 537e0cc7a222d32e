package unnamed

/** A reference to a compose screen method taking nothing; [kind] 3 is onSendClicked (ComposeActionFunction). */
class ActivityMethodReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Byte,
) : () -> Unit {
    private val function = ComposeActionFunction(arity, receiver, owner, name, signature, flags)

    override fun invoke() {
        function.invoke()
    }
}
