package unnamed

import kotlin.jvm.functions.Function1

/** Kotlin's Function1, its invoke under the name a. */
interface fz2 : Function1<Any?, Any?> {
    fun a(p1: Any?): Any?

    override fun invoke(p1: Any?): Any? = a(p1)
}
