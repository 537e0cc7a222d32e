/*
 * Turns a response into a result: a failed status throws an ApiException, a JSON body is parsed to
 * ReadAsideMapperC's type, and a missing body is reported and yields null.
 */
package unnamed

import com.google.gson.JsonElement

class ReadAsideWithMapperC(
    private val client: MisskeyClient, private val response: Response2, private val endpoint: String
) {
    suspend fun run(): Any? {
        if (!this.response.raw.isSuccessful) {
            throw ApiException.Factory.fromResponse(this.response, this.endpoint, this.client.gson)
        }
        val body = this.response.body as JsonElement?
        if (body != null) {
            return this.client.parser.parse(body, ReadAsideMapperC().type)
        }
        ErrorReporter.report("$endpoint answered nothing")
        return null
    }
}
