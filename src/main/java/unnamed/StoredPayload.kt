package unnamed

/**
 * What TypeTokenHolder types for Gson. The first commit names it only there and calls none of its
 * members, so it has none.
 */
class StoredPayload
