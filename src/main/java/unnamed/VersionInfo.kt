package unnamed

/**
 * A version as AppUtils3.parseVersion reads it: major.minor.patch and the pre-release after a '-'
 * (empty when there is none). Nothing in the build parses one yet.
 */
data class VersionInfo(
    @JvmField val major: Int,
    @JvmField val minor: Int,
    @JvmField val patch: Int,
    @JvmField val preRelease: String,
)
