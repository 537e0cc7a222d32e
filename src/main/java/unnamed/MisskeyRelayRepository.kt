package unnamed

/**
 * [RelaysService] backed by the relay subscriptions of [AdminApi].
 */
class MisskeyRelayRepository(
   private val api: AdminApi,
): RelaysService {
   private fun GtsRelay.toRelay(): RelayInfo2? {
      // Map the server's relay to a RelayInfo2.
      val id2 = id ?: return null // unusable without an id
      val ref = relayActorUri ?: return null // unusable without an actor uri
      // Only an explicit true is accepted; false or null stays pending.
      val st = if(approved == true) {
         RequestStatus.ACCEPTED
      } else RequestStatus.PENDING

      return RelayInfo2(id2, ref, st)
   }

   override suspend fun add(
      url: String,
   ): RelayInfo2? {
      val clean = url.trim()
      val response = api.createRelaySubscription(clean, true, true)
      // A response without id or actor uri is reported and gives null.
      return response.toRelay() ?: null.also {
         ErrorReporter.report("A relay without its id")
      }
   }

   override suspend fun list(): List<RelayInfo2> {
      // Subscriptions lacking an id or actor uri are skipped.
      return api.listRelaySubscriptions().mapNotNull { it.toRelay() }
   }

   override suspend fun remove(
      relay: RelayInfo2,
   ) {
      api.deleteRelaySubscription(relay.id)
   }
}
