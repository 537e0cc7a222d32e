/*
 * Posts the stored parameters to one admin endpoint through the mapper's client, then reads the
 * reply on the client's dispatcher with ReadAsideLambda.
 */
package unnamed

import kotlinx.coroutines.withContext

class AdminCallPost(
    private val mapper: MisskeyAdminCalls,
    private val endpoint: String,
    private val params: Array<Pair<Any?, Any?>>) {

    suspend operator fun invoke(): Any? {
        val client = mapper.getClient()
        val s = endpoint
        // The params array is copied before spreading, so each call builds from a fresh array.
        val request = client.buildBody(*params.copyOf())
        val zp = client.post(s, request, false)
        val context = client.dispatcher
        return withContext(context) {
            ReadAsideLambda(client, zp, s).invoke(this)
        }
    }
}
