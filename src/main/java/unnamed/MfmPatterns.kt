package unnamed

/** Patterns of the Misskey markup renderer. */
object MfmPatterns {
    /** A `$[unixtime ...]` argument: whole seconds, maybe negative. */
    @JvmField
    val timestampPattern = kotlin.text.Regex("(-?[0-9]+)")
}
