package com.fenbevex.tusky.entity

import android.text.Spanned
import unnamed.Account3

/** The post that a post quotes, as much of it as a post shows. */
data class Quote(
    val id: String,
    val url: String?,
    val content: Spanned,
    val emojis: List<Emoji>,
    val account: Account3,
)
