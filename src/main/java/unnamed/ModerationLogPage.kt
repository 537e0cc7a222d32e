package unnamed

/** One page of the server's moderation log. */
class ModerationLogPage
