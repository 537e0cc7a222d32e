package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand as SharingStartMode

private class SharingLifecycleController(
   private val sharingConfig: SharingConfig,
) {

   // Turns the current subscriber count into sharing commands.
   suspend fun run(subscriber: FlowCollector<SharingStartMode>, count: Int) {
      if (count > 0) {
         // Any subscriber restarts sharing at once.
         subscriber.emit(SharingStartMode.START)
         return
      } else {
         // Delay being "inactive".
         delay(sharingConfig.stopTimeout)
         val timeout = sharingConfig.replayExpiration
         // With zero expiration, the STOP step is skipped and the cache is reset directly.
         if (timeout > 0) {
            subscriber.emit(SharingStartMode.STOP)
            delay(timeout)
         }

         subscriber.emit(SharingStartMode.STOP_AND_RESET_REPLAY_CACHE)
         return
      }
   }

}
