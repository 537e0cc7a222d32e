/*
 * Fetches pages with a flag that is false only when with is 0.
 */
package unnamed

suspend fun PagedLoader.ToggleSuspendTask(with: Byte) {
    when (with) {
        0.toByte() -> fetchPages(false)
        else -> fetchPages(true)
    }
}
