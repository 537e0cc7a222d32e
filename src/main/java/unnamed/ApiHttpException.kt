package unnamed

/**
 * ApiException under the names the read-asides and error mappers give it: they catch what
 * MisskeyClient throws, and pass its companion (the factory) to name the error they build.
 */
typealias ApiHttpException = ApiException
typealias MisskeyError = ApiException

/** The HTTP status of the error answer. */
val ApiException.statusCode: Int get() = code()

/** The error the server's body held, if it could be read. */
val ApiException.apiError: ApiError? get() = error

/** Whether the server refused the call for the account's rights (HTTP 403). */
val ApiException.isPermissionDenied: Boolean get() = code() == 403
