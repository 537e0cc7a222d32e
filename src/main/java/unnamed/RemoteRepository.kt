package unnamed

import okhttp3.Dns
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * A server's resources by URL (SuspendCallLambda2): [api] gets, posts and deletes them, [lookupService]
 * resolves a host name to its addresses.
 */
class RemoteRepository(@JvmField val api: Api, @JvmField val lookupService: Dns = Dns.SYSTEM) {
    /** The resource calls, each on the URL it is given. */
    interface Api {
        @GET
        suspend fun getResource(@Url url: String): ResponseBody

        @POST
        suspend fun postResource(@Url url: String): ResponseBody

        @DELETE
        suspend fun deleteResource(@Url url: String): ResponseBody
    }
}
