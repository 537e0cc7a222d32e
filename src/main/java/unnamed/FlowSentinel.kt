package unnamed

/** Marks a slot that holds no value yet, so that a null value can be told apart from none. */
object FlowSentinel {
    @JvmField
    val NULL: Any = Any()
}
