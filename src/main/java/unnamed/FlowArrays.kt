package unnamed

/** kotlinx.coroutines' array factory for combine (its nullArrayFactory: combine makes the array). */
object FlowArrays {
    @JvmField
    val factory: () -> Array<Any?>? = { null }
}
