package com.fenbevex.tusky.entity

import unnamed.ProfileField

/**
 * The "source" of the signed-in account, as the server gives it to the account's owner: the
 * default post visibility and sensitivity, the profile note and fields as typed (not rendered),
 * and the default post language.
 */
data class AccountSource(
    val privacy: Status.Visibility? = null,
    val sensitive: Boolean? = null,
    val note: String? = null,
    val fields: List<ProfileField>? = null,
    val language: String? = null,
)
