package unnamed

/** A reference to a suspending compose view model method; [kind] 2 is updateDescription(localId, text). */
class SuspendMethodReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Byte,
) : suspend (Long, String) -> Any? {
    override suspend fun invoke(localId: Long, description: String): Any? =
        (receiver as ComposeViewModel).updateDescription(localId, description)
}
