package unnamed

/**
 * A domain of an import file: its text, the file's entry ([detail]), where it stands and, for a new
 * restriction, the block it would make (the file's severity, else the one chosen; null without one), and why
 * an invalid one is no server ([reason]).
 */
data class ImportItem(
    @JvmField val text: String,
    @JvmField val detail: InstanceBlock,
    @JvmField val state: ItemState,
    @JvmField val block: InstanceBlock?,
    @JvmField val reason: ImportReason? = null,
) {
    fun state(): ItemState = state
}
