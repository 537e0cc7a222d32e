/*
 * Decodes a successful response's JSON body with the client's Gson into the type from
 * ReadAsideTypeToken. An unsuccessful status throws an ApiException whose endpoint name is like.
 */
package unnamed

import com.google.gson.JsonElement

class MisskeyReadAsideNoteParser(
    private val client: MisskeyClient,
    private val response: Response2,
    private val like: String,
) {
    operator fun invoke(): Any? {
        if (response.raw.isSuccessful) {
            val body = response.body as JsonElement?
            if (body != null) {
                return client.gson
                    .decode<Any?>(body, ReadAsideTypeToken().type)
            } else {
                // An empty body on success is reported and returns null instead of throwing.
                ErrorReporter.report(StringFormatter.concat(like, " answered nothing"))
                return null
            }
        } else {
            throw ApiException.Factory.fromResponse(
                response,
                like,
                client.gson,
            )
        }
    }
}
