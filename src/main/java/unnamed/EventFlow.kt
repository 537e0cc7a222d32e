package unnamed

/** A view model's events as the screen collects them: kotlinx's Flow. */
typealias EventFlow = kotlinx.coroutines.flow.Flow<Any?>
