/*
 * Turns a successful response into an MkUser parsed by the client's Gson; a failed response throws
 * an ApiException, while an empty body is reported and gives null.
 */
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

internal suspend fun MisskeyClient.readAsideB(endpoint: String,response: ApiResponse2): Any? { if (!response.raw.isSuccessful) throw ApiException.Factory.fromResponse(response, endpoint, this.gson)
val payload = response.body as JsonElement?
if (payload == null) { ErrorReporter.report("$endpoint answered nothing"); return null }
else return gson.fromJson<MkUser>(payload,object : TypeToken<MkUser>() {}.type) }
