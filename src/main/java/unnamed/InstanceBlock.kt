package unnamed

import java.util.Date

/**
 * A restriction on another server's domain as the admin console lists, imports and edits it: the
 * severity, the extra restrictions, the public and private comments and whether the domain is shown
 * obfuscated. A new block has no id until the server stores it.
 */
data class InstanceBlock(
    @JvmField val id: String? = null,
    @JvmField val domain: String,
    @JvmField val severity: Severity? = null,
    @JvmField val restrictions: Set<MediaFlag> = emptySet(),
    @JvmField val publicComment: String? = null,
    @JvmField val privateComment: String? = null,
    @JvmField val obfuscate: Boolean = false,
    @JvmField val warning: String? = null,
    @JvmField val changed: Date? = null,
    @JvmField val subscriptionId: String? = null,
) {
    /** A block read from an import file, which carries no id. */
    constructor(
        domain: String,
        severity: Severity? = null,
        restrictions: Set<MediaFlag> = emptySet(),
        publicComment: String? = null,
        privateComment: String? = null,
        obfuscate: Boolean = false,
    ) : this(null, domain, severity, restrictions, publicComment, privateComment, obfuscate)
}
