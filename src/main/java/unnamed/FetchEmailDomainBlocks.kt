package unnamed

/** Fetches e-mail domain blocks through the admin API. */
class FetchEmailDomainBlocks(private val repository: MastodonIpBlockRepository) {
    /**
     * Every call passes the same fixed second argument, 200.
     */
    suspend fun fetch(instance: String): Any? =
            MastodonIpBlockRepository.getApi(repository).getEmailDomainBlocks(instance, 200)
}
