package unnamed

/** Kotlin's Intrinsics.areEqual under the name the model classes' equals methods give it. */
object setOf {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
