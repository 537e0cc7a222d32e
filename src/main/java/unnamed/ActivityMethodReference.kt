package unnamed

import com.fenbevex.tusky.components.compose.ComposeActivity

/** A reference to a compose screen method taking nothing; [kind] 3 is onSendClicked. */
class ActivityMethodReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        (receiver as ComposeActivity).onSendClicked()
    }
}
