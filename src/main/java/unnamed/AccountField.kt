package unnamed

import android.text.Spanned

/** A profile field of an account, its value rendered from the server's HTML. */
data class AccountField(
    val name: String,
    val value: Spanned,
)
