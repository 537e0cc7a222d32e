package unnamed

/** Misskey API error handling shared by the clients. */
object ApiErrors {
    /** Runs [call]; an API error with [code] counts as done. */
    @JvmStatic
    suspend fun ignoreCode(code: String, call: suspend () -> Any?): Any? =
        try {
            call()
        } catch (e: ApiException) {
            if (e.error?.code != code) throw e
            Unit
        }
}
