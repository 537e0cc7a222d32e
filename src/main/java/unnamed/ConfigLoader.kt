/*
 * Fetches the service's admin configuration list and exposes execute and clear, which forward to a
 * shared cache built around a fetch task given this loader.
 */
package unnamed

import retrofit2.HttpException

class ConfigLoader(private val service: PleromaAdminApi) {
    fun execute(block: ArityFunctionBase): Any? {
        return shared.execute(block)
    }

    private val shared: SharedPackCache<Any?> = SharedPackCache(ConfigFetchTask(this))

    fun clear() {
        shared.invalidate()
    }

    /**
     * Fetches the configuration list from the service.
     */
    suspend fun fetchConfig(): ConfigResponse? {
        try {
            val response = service.getAdminConfig(null)
            // A missing configs field becomes an empty list.
            val configs = response.configs ?: emptyList()
            return ConfigResponse(configs)
        } catch (e: HttpException) {
            val body = EntityConverter.Companion.extractBody(e)
            // A 400 error mentioning configurable_from_database yields null instead of an error
            if (e.code() == 400 && body != null && body.contains("configurable_from_database")) {
                return null
            }
            // Other HTTP errors are converted and thrown; if conversion yields null, the method
            // returns null.
            val error = EntityConverter.Companion.jsonResponse(e.code(), body)
            error?.let { throw it }
            return null
        }
    }
}
