package unnamed

/**
 * Where an imported domain stands: new, already restricted or allowed, not a domain, at a severity
 * the server lacks, listed before, and, after an import, failed or imported.
 */
enum class ItemState {
    NEW,
    EXISTS,
    INVALID,
    UNSUPPORTED,
    REPEATED,
    FAILED,
    IMPORTED,
}
