package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * [RelaysService] backed by the relay endpoints of [PleromaAdminApi].
 */
class ActivityPubRelayRepository(
        private val service: PleromaAdminApi,
): RelaysService {
	/**
	 * A bare string serves as both id and actor uri and counts as accepted; arrays and JSON null
	 * give null.
	 */
	private fun JsonElement.toRelay(): RelayInfo2? = when(this) {
		is JsonPrimitive -> RelayInfo2(asString, asString, RequestStatus.ACCEPTED)
		is JsonObject -> {
			val id2 = EntityConverter.Companion.getStringField(this,"actor")
					?: return null // unusable without an actor

			// A missing or non-primitive "followed_back" counts as accepted.
			val accepted = (get("followed_back") as? JsonPrimitive)?.asBoolean ?: true
			// Only an explicit false marks the relay pending.
			val status = if(!accepted) RequestStatus.PENDING else RequestStatus.ACCEPTED

			RelayInfo2(id2, id2, status)
		}
		else -> null
	}

	override suspend fun add(
			url: String,
	): RelayInfo2 {
		val clean = url.trim()
		val response = service.addRelay(PleromaRelayUrl(clean, null))

		// Without a usable answer, the relay is treated as pending.
		return response.toRelay() ?: RelayInfo2(clean, clean, RequestStatus.PENDING)
	}

	override suspend fun list(
	): List<RelayInfo2> {
		val result = service.getRelay()
		// A missing or non-array "relays" field gives an empty list.
		val relays = result["relays"] as? JsonArray
				?: return emptyList()

		// Entries that map to null are skipped.
		return relays.mapNotNull { it.toRelay() }
	}

	override suspend fun remove(
			relay: RelayInfo2,
	) {
		val request = PleromaRelayUrl(relay.inbox, true)
		// The response is closed at once; its content is not read.
		service.removeRelay(request).close()
	}
}
