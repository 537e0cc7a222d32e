package unnamed

import retrofit2.Response

/**
 * The API result is returned as is, with no response mapping.
 */
private suspend fun DomainBlockRepository.restrictions(domain: String?): Response<List<MastodonDomainBlockResponse>> = api.fetchDomainBlocks(domain, 500)

/** One page of the domain blocks, below the given max_id. */
class MastodonRestrictionsCoroutine(private val owner: DomainBlockRepository) :
    suspend (String?) -> Response<List<MastodonDomainBlockResponse>> {
    override suspend fun invoke(maxId: String?): Response<List<MastodonDomainBlockResponse>> = owner.restrictions(maxId)
}
