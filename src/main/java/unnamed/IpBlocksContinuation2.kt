package unnamed

class IpBlocksContinuation2(private val owner: MastodonAdminAccessBlocks) {

    suspend fun invoke(createDate: String?): Any? {
        // Passes createDate straight through with a fixed count of 200.
        return MastodonAdminAccessBlocks.getApi(owner).getIpBlocks(createDate, 200)
    }

}
