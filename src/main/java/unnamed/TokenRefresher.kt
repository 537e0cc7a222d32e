package unnamed

import kotlin.jvm.internal.Ref

internal class TokenRefresher(
    private val owner: ProfileLoadCoroutine,
    private val callback: suspend () -> ApiResponse2,
    private val holder: Ref.ObjectRef<Any?>,
    private val mode: Byte,                    // both modes behave the same
) {

    // Runs the call, stores the first part of the parsed response and returns the second.
    suspend operator fun invoke(): Any? {
        val response = callback()
        val parsed = ProfileLoadCoroutine.parseResponse(response)
        // If the callback or parsing throws, holder.state keeps its previous value.
        holder.element = parsed.first
        return parsed.second
    }
}
