package unnamed

/**
 * What the stored-content banner shows: the server whose content is stored, why the last request
 * to it failed, when the content was stored (null or not positive when unknown) and what it is.
 */
data class BannerState(
    @JvmField val domain: String,
    @JvmField val reason: FailureReason,
    @JvmField val timestamp: Long?,
    @JvmField val kind: StoredContentType
)
