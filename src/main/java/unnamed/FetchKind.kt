package unnamed

/** What a [FetchTarget] loads: an account's posts. */
enum class FetchKind {
    POSTS,
}
