/*
 * Models one streaming message: Gson maps the event name to an EventType through each constant's
 * serialized name, and the payload stays raw JSON text for that event's handler to parse.
 */
package com.fenbevex.tusky.entity

import com.google.gson.annotations.SerializedName

/** One message of the streaming API: the event name and its payload, itself JSON text. */
data class StreamEvent(
    @SerializedName("event") val type: EventType?,
    val payload: String,
) {
    /**
     * Each constant is read from the event name in its annotation, with the server's own spelling
     * kept, such as status.update or pleroma:chat_update.
     */
    enum class EventType {
        @SerializedName("update") UPDATE,
        @SerializedName("notification") NOTIFICATION,
        @SerializedName("delete") DELETE,
        @SerializedName("status.update") STATUS_UPDATE,
        @SerializedName("conversation") CONVERSATION,
        @SerializedName("pleroma:chat_update") CHAT_UPDATE,
        @SerializedName("announcement") ANNOUNCEMENT,
        @SerializedName("announcement.reaction") ANNOUNCEMENT_REACTION,
        @SerializedName("announcement.delete") ANNOUNCEMENT_DELETE,
        @SerializedName("filters_changed") FILTERS_CHANGED,
        /**
         * Has no serialized name, so Gson reads it only from its own constant name.
         */
        UNKNOWN,
    }
}
