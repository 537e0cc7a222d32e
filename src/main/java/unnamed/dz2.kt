package unnamed

/** Kotlin's Function0, its invoke under the name b. */
interface dz2 : Function0<Any?> {
    fun b(): Any?

    override fun invoke(): Any? = b()
}
