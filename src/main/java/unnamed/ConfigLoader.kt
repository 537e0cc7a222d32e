package unnamed

class ConfigLoader(private val service: PleromaAdminApi) {
    fun execute(block: ArityFunctionBase): Any? {
        return shared.execute(block)
    }

    private val shared: SharedPackCache = SharedPackCache(PleromaConfigSharedLoader(this, null))

    fun clear() {
        shared.clear()
    }

    /**
     * Fetches the configuration list from the service.
     */
    suspend fun fetchConfig(): ConfigResponse? {
        try {
            val response = service.getAdminConfig(null)
            // A missing config list becomes empty, so a successful call never returns null.
            val configs = response.configs ?: emptyList()
            return ConfigResponse(configs)
        } catch (e: HttpException) {
            val body = EntityConverter.extractBody(e)
            // A 400 error mentioning configurable_from_database yields null instead of an error
            if (e.code == 400 && body != null && body.contains("configurable_from_database")) {
                return null
            }
            // Other failures are rethrown as converted errors; if conversion yields nothing, null
            // is returned.
            val error = EntityConverter.jsonResponse(e.code, body)
            error?.let { throw it }
            return null
        }
    }
}
