package unnamed

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** The type ReadAsideLambda3 decodes a read-aside answer to: the answer's JSON as it is. */
class MessageSource : TypeToken<JsonElement>() {
    fun type(): Type = getType()
}
