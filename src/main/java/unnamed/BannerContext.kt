package unnamed

/** What a chat banner stands over (the shoutbox's banner is over its messages). */
enum class BannerContext { MESSAGES }
