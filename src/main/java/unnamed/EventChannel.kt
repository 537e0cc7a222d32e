package unnamed

/** A view model's one-off events, before the screen reads them: kotlinx's Channel. */
typealias EventChannel = kotlinx.coroutines.channels.Channel<Any?>
