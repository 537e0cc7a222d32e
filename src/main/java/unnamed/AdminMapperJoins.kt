@file:JvmName("AdminMapperJoins")

package unnamed

import retrofit2.HttpException
import com.fenbevex.tusky.entity.Status
import com.google.gson.JsonObject
import okhttp3.RequestBody

/** The status with its account replaced, the rest kept (the data class's copy, for Java callers). */
fun withAccount(status: Status, account: Account3): Status = status.copy(account = account)

/** Fails a request whose filters or state the server's API cannot serve; [message] is the whole message. */
fun invalidState(message: String): Nothing = throw IllegalStateException(message)

/** Refuses a listing or change the server's API lacks; [message] is the whole message. */
fun fetchFailure(message: String): Nothing = throw AdminApiException(message, 0)

/** The error of a 404 answer, for an item the server does not know. */
fun notFoundException(): HttpException = EntityConverter.Companion.errorResponse(404, null)

/** The object's JSON text as a request body ([JsonBodies.toRequestBody]). */
fun JsonObject.toJsonBody(): RequestBody = JsonBodies.toRequestBody(this)

/** Refuses an admin action the server's API lacks; [message] is the whole message. */
fun unsupported(message: String): Nothing = throw AdminApiException(message, 0)
