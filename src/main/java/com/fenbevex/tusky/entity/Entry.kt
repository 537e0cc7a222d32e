package com.fenbevex.tusky.entity

/** A stored list of an account's emoji use: the [items] kept under one [key]. */
data class Entry(
    val key: String? = null,
    val items: List<*>? = null,
) {
    /**
     * One emoji as used: its shortcode and image (as a custom emoji gives them), how often it
     * was used, and whether this use is counted yet.
     */
    data class EmojiEntry(
        val shortcode: String?,
        val url: String,
        val count: Int,
        val counted: Boolean,
        val staticUrl: String?,
        val category: String?,
    )

    companion object {
        /** The entry with other items. */
        @JvmStatic
        fun copyWith(entry: Entry, items: List<*>?): Entry = entry.copy(items = items)
    }
}
