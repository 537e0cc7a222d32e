package com.fenbevex.tusky.entity

import com.google.gson.annotations.SerializedName

/** A custom emoji of an instance, as the server's API gives it. */
data class Emoji(
    val shortcode: String,
    val url: String,
    @SerializedName("static_url") val staticUrl: String? = null,
    @SerializedName("visible_in_picker") val visibleInPicker: Boolean? = true,
    val category: String? = null,
)
