package unnamed

import java.util.Locale
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonArray
import com.google.gson.JsonNull

/**
 * The Misskey server settings that an admin can read and change through the admin API.
 * Some settings are only offered when the server supports them.
 */
class MisskeyInstanceSettings(private val calls: MisskeyAdminCalls, private val capabilities: ServerCapabilities, private val meta: MetaStore) : SettingsCallbacks {
    companion object {
        /**
         * Order here is the order of the items shown, and entries with a capability appear only on
         * servers that support it.
         */
        private val SETTINGS: List<SettingSpec> = listOf(
            SettingSpec(AdminCategory.NAME, "name", SettingSpec.ValueKind.TEXT),
            SettingSpec(AdminCategory.DESCRIPTION, "description", SettingSpec.ValueKind.TEXT, multiline = true),
            SettingSpec(AdminCategory.MAINTAINER_NAME, "maintainerName", SettingSpec.ValueKind.TEXT),
            SettingSpec(AdminCategory.CONTACT_EMAIL, "maintainerEmail", SettingSpec.ValueKind.TEXT),
            SettingSpec(AdminCategory.TERMS_URL, "tosUrl", SettingSpec.ValueKind.TEXT),
            SettingSpec(AdminCategory.PRIVACY_POLICY_URL, "privacyPolicyUrl", SettingSpec.ValueKind.TEXT),
            SettingSpec(AdminCategory.REGISTRATIONS_OPEN, "disableRegistration", SettingSpec.ValueKind.TOGGLE, inverted = true),
            SettingSpec(AdminCategory.EMAIL_REQUIRED, "emailRequiredForSignup", SettingSpec.ValueKind.TOGGLE),
            SettingSpec(AdminCategory.APPROVAL_REQUIRED, "approvalRequiredForSignup", SettingSpec.ValueKind.TOGGLE, capability = Capability.ADMIN_MISSKEY_APPROVE_SIGNUPS),
            SettingSpec(AdminCategory.ICON, "iconUrl", SettingSpec.ValueKind.IMAGE),
            SettingSpec(AdminCategory.BANNER, "bannerUrl", SettingSpec.ValueKind.IMAGE),
            SettingSpec(AdminCategory.SENSITIVE_WORDS, "sensitiveWords", SettingSpec.ValueKind.WORDS, capability = Capability.ADMIN_MISSKEY_SENSITIVE_WORDS),
            SettingSpec(AdminCategory.PROHIBITED_WORDS, "prohibitedWords", SettingSpec.ValueKind.WORDS, capability = Capability.ADMIN_MISSKEY_PROHIBITED_WORDS),
            SettingSpec(AdminCategory.BANNED_EMAIL_DOMAINS, "bannedEmailDomains", SettingSpec.ValueKind.WORDS, capability = Capability.ADMIN_MISSKEY_BANNED_EMAIL_DOMAINS),
        )
    }

    override suspend fun fetchSettings(values: Map<AdminCategory, SettingValue>): Map<AdminCategory, SettingValue?> {
        val params = ArrayList<Pair<Any?, Any?>>(values.size)
        for ((key, value) in values) {
            // Every key is checked before any request is sent, so one unsupported key aborts the
            // whole batch with nothing changed.
            val spec = SETTINGS.firstOrNull { it.key === key } ?: throw IllegalStateException("The server's admin API doesn't " + "change the setting ".plus(key.name.lowercase(Locale.ROOT)))
            params.add(Pair(spec.name, settingValueFor(spec, value)))
        }
        // With nothing to change, no update call is made and the current settings are read back.
        if (params.isEmpty()) return loadSettings()
        try {
            // All edited values go out in a single update-meta call.
            calls.request("admin/update-meta", *params.toTypedArray<Pair<Any?, Any?>?>())
        } catch (e: Throwable) {
            // The cached meta is dropped whether or not the update went through.
            meta.invalidate()
            throw e
        }
        // The cache is reset on success as well, so no update attempt leaves it in place.
        meta.invalidate()
        return loadSettings()
    }

    override suspend fun loadSettings(): Map<AdminCategory, SettingValue?> {
        // The reply must be a pp3, or the cast throws.
        val response = calls.callApi<JsonObject>("admin/meta")
        // The settings screen takes each setting's value by its category (SettingsActions.items).
        return SETTINGS.mapNotNull { spec -> spec.buildItem(response, capabilities) }.associate { it.key to it.value }
    }

    /** Turns one edited value into what the server stores for it, uploading a new image first. */
    suspend fun settingValueFor(spec: SettingSpec, value: SettingValue): Any {
        // An inverted toggle is stored negated: REGISTRATIONS_OPEN on sends disableRegistration
        // false. Word lists are trimmed and emptied entries dropped, so [" a ", "", "b"] sends
        // ["a", "b"].
        return when (value) {
            is TextContent2 -> {
                // Text that is empty after trimming is sent as op3.n, not as an empty string.
                val text = value.text.trim().ifEmpty { null }
                text ?: JsonNull.INSTANCE
            }
            is ToggleState -> if (spec.inverted) !value.on else value.on
            is TextListContent -> MetaStore.buildStringArray(ArrayList((value.values as List<String>).map { it.trim() }.filter { it.isNotEmpty() }))
            is AdminSettingsState -> {
                // A new upload wins. When the upload returns no URL, the existing download URL is
                // used instead.
                value.pendingImage?.let { bytes -> calls.uploadMedia(bytes).url?.let { return it } }
                value.url?.takeIf { !it.isBlank() } ?: JsonNull.INSTANCE
            }
            // SettingValue is a Java interface, so the when needs this branch to compile.
            else -> throw IllegalArgumentException("${spec.name} takes no ${value::class.java.simpleName}")
        }
    }

    /** One instance setting, saved under [name] while filed in [key]. */
    class SettingSpec(val key: AdminCategory, val name: String, private val kind: ValueKind, private val multiline: Boolean = false, val inverted: Boolean = false, private val capability: Capability? = null) {
        /** How a setting's value is read from the server and shown. */
        enum class ValueKind { TEXT, TOGGLE, IMAGE, WORDS }

        /** Builds the shown item, or null when the server's reply lacks the setting or the server doesn't support it. */
        fun buildItem(response: JsonObject, capabilities: ServerCapabilities): SettingsItem2? {
            // The setting is hidden when the reply lacks its name or its capability is
            // unsupported.
            if (!response.has(name) || (capability != null && !capabilities.supports(capability))) return null
            val element = response.get(name)
            val value: SettingValue = when (kind) {
                SettingSpec.ValueKind.TEXT -> TextContent2((element as? JsonPrimitive)?.asString ?: "")
                // A missing or non-primitive value reads as false before inversion, so an inverted
                // toggle then shows on.
                SettingSpec.ValueKind.TOGGLE -> ToggleState((element as? JsonPrimitive)?.asBoolean == true != inverted)
                SettingSpec.ValueKind.IMAGE -> AdminSettingsState((element as? JsonPrimitive)?.asString?.takeIf { !it.isBlank() }, null)
                // A non-array value gives an empty list, and non-primitive entries are skipped.
                SettingSpec.ValueKind.WORDS -> TextListContent(if (element is JsonArray) element.asJsonArray.mapNotNull { item -> (item as? JsonPrimitive)?.asString } else emptyList())
            }
            return SettingsItem2(key, value, multiline, null, false, kind == SettingSpec.ValueKind.IMAGE, null)
        }
    }
}
