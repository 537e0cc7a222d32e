package unnamed

/**
 * A fragment transition between two containers: the entries it runs on, and the transition
 * object of the root once it is built.
 */
class TransitionHost {
    @JvmField
    val entries = ArrayList<Any?>()

    @JvmField
    var root: Any? = null
}
