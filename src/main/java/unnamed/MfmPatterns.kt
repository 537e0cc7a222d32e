package unnamed

/** Patterns of the Misskey markup renderer. */
object MfmPatterns {
    /** A `$[unixtime ...]` argument: whole seconds, maybe negative. */
    @JvmField
    val timestampPattern = Regex("(-?[0-9]+)")
}
