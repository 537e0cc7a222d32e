@file:JvmName("AdminMapperJoins")

package unnamed

import com.fenbevex.tusky.entity.Status

/** The status with its account replaced, the rest kept (the data class's copy, for Java callers). */
fun withAccount(status: Status, account: Account3): Status = status.copy(account = account)

/** Refuses an admin action the server's API lacks; [message] is the whole message. */
fun unsupported(message: String): Nothing = throw AdminApiException(message, 0)
