package unnamed

import com.google.gson.JsonElement

class ReadAsideCoroutine3(internal val client: MisskeyClient, internal val reply: zp6, internal val endpoint: String) : suspend (tk1) -> Any?
{
    override suspend fun invoke(scope: tk1): Any?
    {
        // Unsuccessful replies throw before the body is read.
        if (!reply.a.C)
        {
            throw MisskeyErrors.from(client, MisskeyError.Companion, reply, endpoint)
        }

        val body = reply.b as JsonElement?


        return if (body != null)
        {
            MisskeyClient.parserOf(client).fromJson(body, ReadAsideType().type)
        }
        else
        {
            // An empty body is logged and yields null instead of failing.
            lp3.h("$endpoint answered nothing")


            null
        }
    }
}
