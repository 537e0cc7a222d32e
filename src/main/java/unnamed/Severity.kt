package unnamed

/** How hard a server restricts another server's domain: suspend, silence (limit), or nothing (noop). */
enum class Severity {
    SUSPEND,
    SILENCE,
    NONE,
}
