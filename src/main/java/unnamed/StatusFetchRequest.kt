package unnamed

/** A status to fetch: its id and the API of the server to ask. */
class StatusFetchRequest(val statusId: String, val apiService: ApiService)
