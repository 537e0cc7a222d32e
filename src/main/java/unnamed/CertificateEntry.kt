package unnamed

import java.util.Date

/**
 * A restriction this server places on another server's domain, as the admin console shows and edits
 * it. A new entry has no id until the server stores it. The content warning is the one a server that
 * limits domains (GoToSocial's domain limits) puts on their posts; other servers leave it null.
 */
class CertificateEntry @JvmOverloads constructor(
    @JvmField val id: String?,
    @JvmField val domain: String,
    @JvmField val severity: Severity,
    @JvmField val rejectTypes: Set<RestrictionOption>,
    @JvmField val publicComment: String?,
    @JvmField val privateComment: String?,
    @JvmField val obfuscate: Boolean,
    @JvmField val createdAt: Date?,
    @JvmField val warning: String? = null,
    /** The domain permission subscription the entry came from (GoToSocial's subscription_id), if any. */
    @JvmField val subscriptionId: String? = null,
)
