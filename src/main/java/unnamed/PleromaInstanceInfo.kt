package unnamed

import com.google.gson.JsonObject

/**
 * The settings a Pleroma server's instance document (api/v1/instance) shows: the values its admin
 * settings read back before the stored configuration.
 */
class PleromaInstanceInfo(private val json: JsonObject, private val nodeInfo: JsonObject? = null) {
    private fun string(obj: JsonObject?, key: String): String? =
        obj?.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun flag(obj: JsonObject?, key: String): Boolean? =
        obj?.get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean

    private fun child(obj: JsonObject?, key: String): JsonObject? =
        obj?.get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    val title: String? get() = string(json, "title")
    val shortDescription: String? get() = string(json, "short_description")
    val description: String? get() = string(json, "description")
    val contactEmail: String? get() = string(json, "email")

    /** The contact account's handle. */
    val contactAccount: String? get() = string(child(json, "contact_account"), "acct")
    val registrationOpen: Boolean? get() = flag(json, "registrations")
    val approvalRequired: Boolean? get() = flag(json, "approval_required")
    /** Whether only invited people sign up (the node-info's metadata, SettingsSelector kind 0). */
    val invitesEnabled: Boolean? get() = (SettingsSelector(0).combine(json, nodeInfo) as? com.google.gson.JsonElement)?.takeIf { it.isJsonPrimitive }?.asBoolean

    /** Whether a new account confirms its e-mail address (the instance metadata's account activation). */
    val emailConfirmationRequired: Boolean?
        get() = flag(child(child(json, "pleroma"), "metadata"), "account_activation_required")
}
