package unnamed

import com.google.gson.annotations.SerializedName

/** The body of an alias addition: the other account's address. */
data class TextQuery(@SerializedName("acct") val text: String)
