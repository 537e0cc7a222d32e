package unnamed

/** The server failed the request (HTTP 5xx). */
class ServerException(cause: Throwable) : Exception(cause)
