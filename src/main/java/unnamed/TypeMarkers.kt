package unnamed

/** Where a reified type argument was to be read: reached only when the inline caller was not inlined. */
object TypeMarkers {
    @JvmStatic
    fun reifiedMarker(): Nothing =
        throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
}
