package unnamed

/** What a channel session ends with (joinAndWait): its value, or the error that ended it. */
class ChannelResult(val value: Any?, val error: Throwable?)
