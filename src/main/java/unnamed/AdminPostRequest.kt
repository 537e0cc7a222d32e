package unnamed

import java.util.Arrays

class AdminPostRequest(
    internal val mapper: MisskeyAdminCalls,
    internal val endpoint: String,
    internal val params: Array<Pair<*, *>>,
) : suspend () -> Any? {

    /**
     * Posts to endpoint and returns whatever the read-aside decodes from the reply.
     */
    override suspend fun invoke(): Any? {
        val misskeyApiClient = mapper.client()

        // Params are copied before being spread, so buildBody never gets this request's own array.
        val asideBody = misskeyApiClient.buildBody(*Arrays.copyOf(params, params.size))
        val reply = misskeyApiClient.post(endpoint, asideBody, false)
        val scope = MisskeyClient.dispatcherOf(misskeyApiClient)

        // The reply is decoded on the client's own context.
        return ug5.Q(scope, AdminPostRequestReadAside(misskeyApiClient, reply, endpoint, null))
    }
}
