/*
 * Loads all packs through the pack manager when invoked.
 */
package unnamed

internal class PleromaSharedPacksFetcher(
    private val packManager: PackManager,
) {
    suspend operator fun invoke(): Any? {
        return packManager.loadAllPacks()
    }
}
