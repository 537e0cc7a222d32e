package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

// The names the Misskey read-asides give Gson's fromJson when they read a reply body into a type.
fun <T> Gson.decode(json: JsonElement, type: Type): T = fromJson(json, type)

fun <T> Gson.parse(json: JsonElement, type: Type): T = fromJson(json, type)
