package unnamed

/** Which stored timelines a clean-up of an account's statuses reaches. */
enum class TimelineScope {
    /** Every timeline but the profiles' ("user:" routes), which keep the account's own statuses. */
    ALL_BUT_PROFILES,
}
