package unnamed

import com.google.gson.annotations.SerializedName

/** The account's aliases as the server lists them: the ones it declared and the ones verified from the other side. */
data class AliasesResult(
    @SerializedName("declared") val declared: List<DeclaredAlias>?,
    @SerializedName("verified") val verified: List<AliasAccount>?,
) {
    fun aliases(): List<DeclaredAlias>? = declared

    fun sources(): List<AliasAccount>? = verified
}
