package unnamed

import com.google.gson.JsonObject

/** Turns a Misskey user list (as read from the server) into the Mastodon list the app shows. */
class ListConverter {
    fun toMastodonList(list: Any?): MastodonList =
        when (list) {
            is MkUserList -> MastodonList(list.id, list.name.orEmpty())
            is JsonObject -> MastodonList(list.get("id").asString, list.get("name")?.takeIf { !it.isJsonNull }?.asString.orEmpty())
            else -> throw IllegalArgumentException("Not a user list: $list")
        }
}
