package unnamed

/**
 * A relay as the admin relay screen shows it: its [id], the address the server follows it at
 * ([inbox]: its actor or inbox URI) and whether the relay accepted the follow ([status]).
 */
data class RelayInfo2(
    @JvmField val id: String,
    @JvmField val inbox: String,
    @JvmField val status: RequestStatus,
)
