package unnamed

import retrofit2.Response

/** One page of the domain allows, below the given max_id. */
class DomainAllowsCoroutine(private val owner: DomainBlockRepository) :
    suspend (String?) -> Response<List<MastodonDomainAllowResponse>> {
    override suspend fun invoke(maxId: String?): Response<List<MastodonDomainAllowResponse>> =
        owner.api.fetchDomainAllows(maxId, 500)
}
