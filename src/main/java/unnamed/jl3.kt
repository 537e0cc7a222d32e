package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Kotlin's Intrinsics as the code here calls them (areEqual, compare, the lateinit and reified
 * failures), and the view-binding lookup of a child by id.
 */
object jl3 {
    /** Intrinsics.areEqual. */
    @JvmStatic
    fun c(first: Any?, second: Any?): Boolean = first == second

    /** Intrinsics.compare. */
    @JvmStatic
    fun e(thisVal: Int, anotherVal: Int): Int = thisVal.compareTo(anotherVal)

    /** Intrinsics.throwUninitializedPropertyAccessException. */
    @JvmStatic
    fun L(propertyName: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")

    /** Intrinsics.throwUndefinedForReified. */
    @JvmStatic
    fun K(): Nothing = throw UnsupportedOperationException(
        "This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.",
    )

    /** ViewBindings.findChildViewById: the first child of [rootView] holding a view with [id]. */
    @JvmStatic
    fun <T : View> h(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }
}
