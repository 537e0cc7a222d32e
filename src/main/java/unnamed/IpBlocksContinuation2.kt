/*
 * Fetches one page of at most 200 IP blocks, passing createDate unchanged.
 */
package unnamed

class IpBlocksContinuation2(private val owner: MastodonIpBlockRepository) {

    suspend fun invoke(createDate: String?): Any? {
        return MastodonIpBlockRepository.getApi(owner).getIpBlocks(createDate, 200)
    }

}
