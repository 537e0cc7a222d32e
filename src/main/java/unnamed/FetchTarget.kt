package unnamed

/**
 * A load to run (again): the account's [kind] list, from [cursor] (the newest when null), with the
 * [reason] the last load failed.
 */
data class FetchTarget(
    @JvmField val accountName: String,
    @JvmField val reason: FailureReason?,
    @JvmField val cursor: String?,
    @JvmField val kind: FetchKind,
)
