package unnamed

class ServiceCallback(
    private val service: TimelineFetcher,
    private val id: Byte
) {
    /**
     * Any id other than 0 or 1 falls through to fetchListPage.
     */
    suspend fun combine(pageRequest: PageRequest): Any? = when (id) {
        0.toByte() -> service.service.fetchPage(pageRequest)
        1.toByte() -> service.service.fetchFilteredPage(pageRequest)
        else -> service.service.fetchListPage(pageRequest)
    }
}
