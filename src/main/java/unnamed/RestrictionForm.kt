package unnamed

/** The editor's fields as typed. */
data class RestrictionForm(
    @JvmField val domain: String = "",
    @JvmField val severity: Severity? = null,
    @JvmField val options: Set<MediaFlag> = emptySet(),
    @JvmField val publicComment: String = "",
    @JvmField val privateComment: String = "",
    @JvmField val contentWarning: String = "",
    @JvmField val obfuscate: Boolean = false,
)
