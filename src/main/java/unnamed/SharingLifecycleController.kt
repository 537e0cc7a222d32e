package unnamed

private class SharingLifecycleController(
   private val sharingConfig: SharingConfig,
) {

   // Turns the current subscriber count into sharing commands.
   suspend fun run(subscriber: CoroutineScope2, count: Int) {
      if (count > 0) {
         // Any subscriber restarts sharing at once.
         subscriber.emit(SharingStartMode.START)
         return
      } else {
         // Delay being "inactive".
         CoroutineUtils.delay(sharingConfig.stopTimeout)
         val timeout = sharingConfig.replayExpiration
         // With zero expiration, the STOP step is skipped and the cache is reset directly.
         if (timeout > 0) {
            subscriber.emit(SharingStartMode.STOP)
            CoroutineUtils.delay(timeout)
         }

         subscriber.emit(SharingStartMode.STOP_AND_RESET_REPLAY_CACHE)
         return
      }
   }

}
