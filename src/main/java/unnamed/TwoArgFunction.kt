package unnamed

/** Kotlin's Function2, its invoke under the name n. */
interface TwoArgFunction : Function2<Any?, Any?, Any?> {
    fun n(p1: Any?, p2: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?): Any? = n(p1, p2)
}
