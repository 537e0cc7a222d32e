package unnamed

import com.google.gson.annotations.SerializedName

/**
 * GoToSocial's instance document (api/v1/instance) as the admin client reads it: its
 * configuration, which holds the emoji size and image description limits, and the settings the
 * server settings area shows and changes (PATCH api/v1/instance answers with the document).
 */
class GtsInstance(
    private val configuration: GtsInstanceConfiguration? = null,
    private val title: String? = null,
    @SerializedName("short_description") private val shortDescription: String? = null,
    private val description: String? = null,
    private val terms: String? = null,
    @SerializedName("email") private val contactEmail: String? = null,
    @SerializedName("contact_account") private val contactAccount: Account3? = null,
    @SerializedName("custom_css") private val customCss: String? = null,
    private val thumbnail: String? = null,
    @SerializedName("thumbnail_description") private val thumbnailDescription: String? = null,
) {
    fun configuration(): GtsInstanceConfiguration? = configuration
    fun title(): String? = title
    fun shortDescription(): String? = shortDescription
    fun description(): String? = description
    fun terms(): String? = terms
    fun contactEmail(): String? = contactEmail
    fun contactAccount(): Account3? = contactAccount
    /** The contact account's user name on the server (the admin accounts list looks it up). */
    fun contactUsername(): String? = contactAccount?.localUsername
    fun customCss(): String? = customCss
    fun thumbnail(): String? = thumbnail
    fun thumbnailDescription(): String? = thumbnailDescription
}
