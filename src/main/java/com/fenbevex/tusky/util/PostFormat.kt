package com.fenbevex.tusky.util

import com.google.gson.annotations.SerializedName

/** Formats a post's text can be written in; [formatValue] is the content type the server takes. */
enum class PostFormat(val formatValue: String) {
    @SerializedName("text/plain") PLAIN("text/plain"),
    @SerializedName("text/markdown") MARKDOWN("text/markdown"),
    @SerializedName("text/html") HTML("text/html"),
    @SerializedName("text/bbcode") BBCODE("text/bbcode"),
    ;

    companion object {
        /** The format of a content type; null or an unknown type gives null. */
        @JvmStatic
        fun fromValue(value: String?): PostFormat? = entries.firstOrNull { it.formatValue == value }
    }
}
