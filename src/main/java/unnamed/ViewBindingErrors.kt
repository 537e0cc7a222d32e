package unnamed

object ViewBindingErrors {
    /** Fails a binding whose layout lacks a required view, as generated view bindings do. */
    @JvmStatic
    fun missingView(message: String): Nothing = throw NullPointerException(message)
}
