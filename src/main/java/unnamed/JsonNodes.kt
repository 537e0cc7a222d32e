package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Gson's JSON tree under the names OutboxSender uses (JsonArrayNode is in PleromaFederationJoins). */
typealias JsonObjectNode = JsonObject

object JsonParsing {
    @JvmStatic
    fun parse(json: String): JsonElement = JsonParser.parseString(json)
}

fun JsonElement.asObject(): JsonObject = asJsonObject

val JsonObject.members: Map<String, JsonElement>
    get() = asMap()

/** Sets [key] to [value] (JsonObject.add with its arguments the other way round). */
fun JsonObject.put(value: JsonElement?, key: String) = add(key, value)

fun JsonObject.putString(key: String, value: String?) = addProperty(key, value)

fun JsonArray.append(element: JsonElement?) = add(element)

fun JsonArray.asArray(): List<JsonElement> = asList()
