package unnamed

/**
 * What AuthErrorMapper makes of a failed request (an admin or API call): the kind of failure, with
 * the HTTP status or the server's message where the kind has one.
 */
sealed class AuthFailure

/** The server has no such endpoint or feature (404 without a body, 405, 501, NO_SUCH_ENDPOINT). */
object NotSupported : AuthFailure()

/** The token lacks a scope the request needs (PERMISSION_DENIED, a 403 naming the scopes). */
object MissingScope : AuthFailure(), com.fenbevex.tusky.components.admin.ui.federation.RestrictionProblem

/** The account's role does not allow the request. */
class Forbidden(val message: String?) : AuthFailure()

object RateLimited : AuthFailure()

/** The token is missing, invalid or revoked. */
object Unauthorized : AuthFailure()

object NotFound : AuthFailure()

/** A 5xx status other than 501. */
class ServerError(val code: Int) : AuthFailure()

/** Any other unsuccessful status, with the server's message if it gave one. */
class HttpError(val code: Int, val message: String?) : AuthFailure()

/** The request failed on the way (an IOException). */
object NetworkError : AuthFailure()

object UnexpectedError : AuthFailure()
