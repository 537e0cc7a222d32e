package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Date

/** Misskey's scheduled note drafts as notes, for the Mastodon-style scheduled statuses. */
object ScheduledNoteMapper {
    private val gson = Gson()

    /** A Mastodon `scheduled_at` (ISO 8601) in epoch milliseconds, or null when it does not parse. */
    fun parseScheduledAt(value: String): Long? = try {
        Instant.parse(value).toEpochMilli()
    } catch (e: DateTimeParseException) {
        null
    }

    /** The draft as the note it will be, by [user], made at its scheduled time (its poll left to the caller). */
    fun toEntity(draft: MkNoteDraft, user: MkUser): MisskeyNote {
        val tree = gson.toJsonTree(draft).asJsonObject
        tree.remove("poll")
        val at = draft.scheduledAt?.let { Date(it) } ?: draft.createdAt
        if (at != null) tree.add("createdAt", gson.toJsonTree(at))
        return withUser(tree, draft.user ?: user)
    }

    /** The created note, by [user] where the server left its author out. */
    fun toEntity(note: MisskeyNote, user: MkUser): MisskeyNote =
        if (note.user != null) note else withUser(gson.toJsonTree(note).asJsonObject, user)

    private fun withUser(tree: JsonObject, user: MkUser): MisskeyNote {
        tree.add("user", gson.toJsonTree(user))
        tree.addProperty("userId", user.id)
        return gson.fromJson(tree, MisskeyNote::class.java)
    }
}
