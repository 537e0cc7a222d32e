package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app's background work runs on (from Koin). */
class DispatcherProvider2 {
    val io: CoroutineDispatcher = Dispatchers.IO
}
