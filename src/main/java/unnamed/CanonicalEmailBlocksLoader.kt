/*
 * Fetches the canonical email blocks for a hash through the repository's API, passing a fixed 200
 * with it.
 */
package unnamed

import retrofit2.Response

class newLoad(private val repository: MastodonIpBlockRepository) {
    suspend operator fun invoke(hash: String): Response<List<MastodonCanonicalEmailBlock>> {
        return MastodonIpBlockRepository.getApi(repository).getCanonicalEmailBlocks(hash, 200)
    }
}
