package unnamed

import kotlinx.coroutines.withContext

internal class NoteShowContinuation(private val client: MisskeyClient, private val noteId: String) {
    suspend operator fun invoke(): Any? {
        val response = client.post(
            "notes/show",
            client.jsonBody(*arrayOf(Pair("noteId", noteId))),
            false
        )
        // Reading the response, unlike the post, runs on the client's dispatcher.
        return withContext(client.dispatcher) {
            NoteReadAsideContinuation(client, response, "notes/show")()
        }
    }
}
