package unnamed

/** What a lookup result stands for. */
enum class LookupKind {
    PROFILE,
}
