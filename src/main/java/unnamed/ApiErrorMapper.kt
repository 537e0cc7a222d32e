/*
 * Wraps MisskeyClient calls so that any ApiHttpException they throw is rethrown with an HTTP
 * status that fits its error code. request, fetch and upload all go through callApi, which picks
 * the status: 404 for not-found codes, 403 for refusal codes, a guess from the message wording for
 * INTERNAL_ERROR, and the original status for INVALID_PARAM, whose message gains the param and
 * reason. withError builds each replacement from a fresh error response, keeping the endpoint.
 * Errors matching no case are rethrown unchanged.
 */
package unnamed

/**
 * Calls the API and rewrites the errors it throws so that their HTTP status matches the error code.
 */
open class ApiErrorMapper(@get:JvmName("clientValue") val client: MisskeyClient) {

    /** The client the calls go through (the name the admin post calls give [client]). */
    fun getClient(): MisskeyClient = client

    suspend fun request(endpoint: String, vararg queries: Pair<String, Any?>) {
        callApi { client.request(endpoint, *queries) }
    }

    /**
     * Inline and reified so that the element type reaches client.fetch at the call site.
     */
    internal suspend inline fun <reified T> fetch(endpoint: String, vararg queries: Pair<String, Any?>): T {
        return callApi { client.fetch<T>(endpoint, *queries) } as T
    }

    suspend fun <T> callApi(action: suspend () -> T): T {
        return try {
            action()
        } catch (e: ApiHttpException) {
            val error = e.apiError

            // With no parsed error body, only a 404 is replaced, so that callers still get an
            // ApiError; every other status is rethrown as is.
            if (error == null) {
                if (e.statusCode == 404) {
                    throw e.withError(404, ApiError(null))
                }
                throw e
            }

            val code = error.code
            when {
                code == INTERNAL_ERROR -> {
                    val infoMessage = error.infoMessage
                    // An INTERNAL_ERROR without an info message falls through to the plain rethrow
                    // below.
                    if (infoMessage != null) {
                        // The status is guessed from the wording of the message
                        val status = when {
                            // Not-found wording is tested first and ignores case, so "User not
                            // found" gives 404. "cannot delete" starts with "cannot " and gives
                            // 403; the refusal match is case-sensitive. Any other message gives
                            // 422.
                            NOT_FOUND.any { infoMessage.contains(it, ignoreCase = true) } -> 404
                            NOT_ALLOWED.any { infoMessage.startsWith(it) } -> 403
                            else -> 422
                        }
                        throw e.withError(status, error.withMessage(infoMessage))
                    }
                }
                // Any NO_SUCH_ code, such as NO_SUCH_ENDPOINT, counts as not found. When the
                // status is already right, the original exception is rethrown at the end.
                code != null && (code.startsWith("NO_SUCH_") || code in NOT_FOUND_CODES) -> if (e.statusCode != 404) {
                    throw e.withError(404, error)
                }
                code in NOT_ALLOWED_CODES -> if (e.statusCode != 403) {
                    throw e.withError(403, error)
                }
                code == INVALID_PARAM -> {
                    val status = e.statusCode
                    val info = error.info
                    val message = if (info != null) {
                        // With param "limit", reason "too big" and no message, the result reads
                        // "Invalid param. (limit too big)".
                        val param = (info.field("param") as? PrimitiveValue)?.text
                        val reason = (info.field("reason") as? PrimitiveValue)?.text
                        val details = listOfNotNull(param, reason).joinToString(" ")
                        // Both fields are missing, so the message stays as it was.
                        if (details.length != 0) {
                            "${error.message ?: "Invalid param."} ($details)"
                        } else {
                            error.message
                        }
                    } else {
                        error.message
                    }
                    throw e.withError(status, error.withMessage(message))
                }
            }
            throw e
        }
    }

    suspend fun upload(file: FileUpload): Any? {
        // An unparsable MIME type gives a null content type rather than failing the upload.
        val contentType = try {
            ContentType.parse(file.mimeType)
        } catch (e: IllegalArgumentException) {
            null
        }
        val body = file.bytes.toRequestContent(contentType)
        val part = FormPart.createFormData("file", file.fileName, body)
        return callApi { client.upload(part) }
    }

    companion object {
        const val NO_SUCH_ENDPOINT = "NO_SUCH_ENDPOINT"

        private val NOT_FOUND = listOf(
            "not found", "no such", "not assigned"
        )
        private val NOT_ALLOWED = listOf(
            "cannot ", "can't ", "You are not",
            "access denied", "Apps cannot"
        )
        private const val INTERNAL_ERROR = "INTERNAL_ERROR"
        private val NOT_FOUND_CODES = setOf(
            "USER_NOT_FOUND",
            "NOT_ASSIGNED"
        )
        private val NOT_ALLOWED_CODES = setOf(
            "ACCESS_DENIED",
            "CANNOT_RESET_PASSWORD_OF_ROOT_USER",
            "USER_IS_SUSPENDED",
            "USER_PROTECTED"
        )
        private const val INVALID_PARAM = "INVALID_PARAM"

        /** Copies the exception with a new HTTP status and error. */
        fun ApiHttpException.withError(status: Int, error: ApiError): ApiHttpException {
            // A null message becomes an empty error body.
            val httpResponse = ApiResponse.error<Any?>(status, ErrorBody.create(error.message ?: "", null))
            return ApiHttpException(httpResponse, endpoint, error)
        }
    }
}
