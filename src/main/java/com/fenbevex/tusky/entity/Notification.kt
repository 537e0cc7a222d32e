package com.fenbevex.tusky.entity

import java.util.Date

import com.google.gson.annotations.SerializedName
import unnamed.Account3
import unnamed.AccountWarning
import unnamed.ChatMessage

/** A notification as the server's API gives it. */
data class Notification @JvmOverloads constructor(
    val type: Type,
    val id: String,
    val account: Account3,
    val status: Status? = null,
    /** The emoji of an emoji reaction, and its image for a custom emoji. */
    val emoji: String? = null,
    @SerializedName("emoji_url") val emojiUrl: String? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    /** The account a MOVE notification's account moved to (Pleroma's "target"). */
    @SerializedName("target") val targetAccount: Account3? = null,
    /** The message of a CHAT_MESSAGE notification. */
    @SerializedName("chat_message") val chatMessage: ChatMessage? = null,
    /** The warning of a MODERATION_WARNING notification. */
    @SerializedName("moderation_warning") val moderationWarning: AccountWarning? = null,
    /** The report of an admin or Pleroma report notification. */
    val report: NotificationReport? = null,
) {
    /** Notification types; [presentation] is the name the server's API uses. */
    enum class Type(val presentation: String) {
        UNKNOWN("unknown"),
        @SerializedName("mention") MENTION("mention"),
        @SerializedName("reblog") REBLOG("reblog"),
        @SerializedName("favourite") FAVOURITE("favourite"),
        @SerializedName("follow") FOLLOW("follow"),
        @SerializedName("follow_request") FOLLOW_REQUEST("follow_request"),
        @SerializedName("poll") POLL("poll"),
        @SerializedName("status") STATUS("status"),
        @SerializedName("update") UPDATE("update"),
        @SerializedName("move") MOVE("move"),
        @SerializedName("pleroma:emoji_reaction") EMOJI_REACTION("pleroma:emoji_reaction"),
        @SerializedName("pleroma:chat_mention") CHAT_MESSAGE("pleroma:chat_mention"),
        @SerializedName("pleroma:report") PLEROMA_REPORT("pleroma:report"),
        @SerializedName("admin.sign_up") ADMIN_SIGN_UP("admin.sign_up"),
        @SerializedName("admin.report") ADMIN_REPORT("admin.report"),
        @SerializedName("moderation_warning") MODERATION_WARNING("moderation_warning"),
        ;

        override fun toString(): String = presentation

        /** Whether the type reports an account or post to the admins (Mastodon's or Pleroma's). */
        fun isReport(): Boolean = this == ADMIN_REPORT || this == PLEROMA_REPORT

        /** Whether the type is for the server's admins: a report or a sign-up. */
        fun isAdmin(): Boolean = isReport() || this == ADMIN_SIGN_UP

        companion object {
            /** The type of an API name; an unknown name gives UNKNOWN. */
            @JvmStatic
            fun byString(s: String?): Type = entries.firstOrNull { it.presentation == s } ?: UNKNOWN

            @JvmStatic
            fun fromPresentation(s: String?): Type = byString(s)

            /**
             * The types a server of [software] reports (NotificationPager asks for these): Pleroma's
             * own (reactions, chat messages, its reports) only Pleroma and Akkoma do.
             */
            @JvmStatic
            fun b(software: unnamed.Software?): List<Type> {
                val pleroma = software == unnamed.Software.PLEROMA || software == unnamed.Software.AKKOMA
                return entries.filter { it != UNKNOWN && (pleroma || (it != EMOJI_REACTION && it != CHAT_MESSAGE && it != PLEROMA_REPORT)) }
            }
        }
    }
}
