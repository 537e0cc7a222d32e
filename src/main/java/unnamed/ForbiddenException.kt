package unnamed

/** The server refused the admin request (HTTP 403): the role may not do it. */
class ForbiddenException(cause: Throwable) : Exception(cause)
