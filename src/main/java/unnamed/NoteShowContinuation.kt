/*
 * Fetches one note by id from the notes/show endpoint, then parses the response on the client's
 * converting context into a MisskeyNote.
 */
package unnamed

import kotlinx.coroutines.withContext

internal class NoteShowContinuation(private val client: MisskeyClient, private val noteId: String) {
    suspend operator fun invoke(): Any? {
        val response = client.request(
            "notes/show",
            client.toJsonObject(*arrayOf(Pair("noteId", noteId))),
            false
        )
        return withContext(client.converting) {
            readAsideFetch<MisskeyNote>(client, response, "notes/show")
        }
    }
}
