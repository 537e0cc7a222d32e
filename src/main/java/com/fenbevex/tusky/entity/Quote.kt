package com.fenbevex.tusky.entity

import android.text.Spanned
import unnamed.Account3
import unnamed.CustomEmoji2

/** The post that a post quotes, as much of it as a post shows. */
data class Quote(
    val id: String,
    val url: String?,
    val content: Spanned,
    val emojis: List<CustomEmoji2>,
    val account: Account3,
)
