package com.fenbevex.tusky.entity

import android.text.Spanned
import android.text.SpannedString
import com.google.gson.annotations.SerializedName

/** An announcement of the instance's staff, as the server's API gives it, with its reactions. */
data class Announcement(
    val id: String,
    val content: Spanned = SpannedString(""),
    val reactions: List<Reaction> = emptyList(),
    /** Whether the user has dismissed (read) it. */
    val read: Boolean = false,
) {
    /** An emoji reaction to an announcement: how many gave it and whether the user is one. */
    data class Reaction(
        val name: String,
        val count: Int,
        val me: Boolean,
        val url: String? = null,
        @SerializedName("static_url") val staticUrl: String? = null,
    ) {
        companion object {
            /** The reaction with another count and own flag. */
            @JvmStatic
            fun copyWith(reaction: Reaction, count: Int, me: Boolean): Reaction =
                reaction.copy(count = count, me = me)
        }
    }
}
