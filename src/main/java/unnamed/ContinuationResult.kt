package unnamed

/**
 * The state of a server's domain restrictions: whether the console may change them, why not (null
 * when it may) and whether the server applies them at all.
 */
data class ContinuationResult(
    @JvmField val editable: Boolean,
    @JvmField val readOnlyReason: ConfigSourceState?,
    @JvmField val restrictionsApplied: Boolean,
) {
    /** The restriction editor's names (AdminRestrictionEditorHandler): writable, the read-only reason, applied. */
    @JvmField val writable: Boolean = editable
    @JvmField val source: ConfigSourceState? = readOnlyReason
    @JvmField val applied: Boolean = restrictionsApplied
}
