package unnamed

/** A profile lookup: the user, what was found for them (a connection status or a failure) and the cached id, if any. */
data class ProfileLookupResult(val userId: String, val user: Any, val cachedId: Long?, val kind: LookupKind)
