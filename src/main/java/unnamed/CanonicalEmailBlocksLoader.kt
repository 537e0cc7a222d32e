package unnamed

class newLoad(private val repository: MastodonIpBlockRepository) {
    /**
     * Passes the hash through unchanged; the second argument is always 200.
     */
    suspend operator fun invoke(hash: String): Response<ResponseBody2> {
        return repository.getApi().getCanonicalEmailBlocks(hash, 200)
    }
}
