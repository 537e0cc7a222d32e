package unnamed

import kotlin.text.Regex

/**
 * A server's version as major.minor.patch (a missing patch reads as 0). Versions compare part by
 * part, so 4.10.0 is later than 4.9.3.
 */
data class SemanticVersion(
    @JvmField val major: Int,
    @JvmField val minor: Int,
    @JvmField val patch: Int,
) : Comparable<SemanticVersion> {

    override fun compareTo(other: SemanticVersion): Int =
        compareValuesBy(this, other, SemanticVersion::major, SemanticVersion::minor, SemanticVersion::patch)

    /** Whether this version is [major].[minor].[patch] or later. */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean =
        this >= SemanticVersion(major, minor, patch)

    companion object {
        /** The first version number in a text: major, minor and an optional patch (groups 1 to 3). */
        @JvmField
        val PATTERN = Regex("(\\d+)\\.(\\d+)(?:\\.(\\d+))?")
    }
}
