package unnamed

suspend fun MisskeyClient.readAside(response: Response2, endpoint: String): Any? {
    when {
        // A successful reply with no body is logged and yields null; failures throw.
        response.raw.successful -> {
            response.body?.let {
                return json.decode(it, ReadAsideType().type)
            }
            logError("$endpoint answered nothing")
        }
        else -> throw apiError(MisskeyError, response, endpoint)
    }
    return null
}
