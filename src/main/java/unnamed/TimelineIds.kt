package unnamed

/**
 * The cached timeline of an account's statuses, with its replies or without, as TimelineViewModel's
 * user sources name it. Its route starts with "user:", which the cache's author clean-up leaves alone.
 */
fun userTimelineId(accountId: String, withReplies: Boolean): TimelineType =
    TimelineType(if (withReplies) "user:$accountId:replies" else "user:$accountId", ContentKind.STATUS, false)

/** The cached timeline of an account's pinned statuses. */
fun pinnedTimelineId(accountId: String): TimelineType =
    TimelineType("user:$accountId:pinned", ContentKind.STATUS, false)
