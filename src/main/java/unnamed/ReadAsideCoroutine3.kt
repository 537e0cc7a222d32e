/*
 * Turns an HTTP reply into a list of MkRelation. A non-success status throws an ApiException built
 * from the reply, and an empty body is reported and yields null.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.google.gson.JsonElement

class ReadAsideCoroutine3(internal val client: MisskeyClient, internal val reply: Response2, internal val endpoint: String) : suspend (tk1) -> Any?
{
    override suspend fun invoke(scope: tk1): Any?
    {
        if (!reply.raw.isSuccessful)
        {
            throw ApiException.Factory.fromResponse(reply, endpoint, client.gson)
        }

        val body = reply.body as JsonElement?


        return if (body != null)
        {
            // The anonymous TypeToken subclass keeps the List<MkRelation> type argument at
            // runtime, so Gson builds MkRelation elements.
            client.gson.fromJson<List<MkRelation>>(body, object : TypeToken<List<MkRelation>>() {}.type)
        }
        else
        {
            ErrorReporter.report("$endpoint answered nothing")


            null
        }
    }
}
