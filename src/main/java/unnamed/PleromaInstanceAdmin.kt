package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonNull
import kotlinx.coroutines.coroutineScope
import okhttp3.MultipartBody
import retrofit2.HttpException

/**
 * Instance settings for Pleroma, changed through the configuration of the server's admin API.
 */
class PleromaInstanceAdmin(
    private val service: AdminRestService,
    private val capabilities: ServerCapabilities,
    val instance: FederationRepository,
    private val config: ConfigService,
) : SettingsCallbacks {

    /** The admin API the settings go through. */
    val api: AdminRestService get() = service

    /**
     * Sends the changed settings to the server and reads them back.
     */
    override suspend fun fetchSettings(values: Map<AdminCategory, SettingValue>): Map<AdminCategory, SettingValue?> {
        val instanceSettings = linkedMapOf<String, JsonElement>()
        for ((category, value) in values) {
            if (category == AdminCategory.TERMS) continue
            // Every category is checked before any request, so one unsupported or mismatched value
            // stops the whole change with nothing sent. Categories whose capability is absent have
            // no definition and fail here.
            val definition = definitions.firstOrNull { it.key == category } ?: error(
                "The server's admin API doesn't " + "change the setting $category"
            )
            // The value's type must match the definition: ToggleState for toggles, TextContent2
            // otherwise. Any other pairing throws.
            val entry = if (definition.toggle && value is ToggleState) {
                JsonPrimitive(value.on)
            } else if (!definition.toggle && value is TextContent2) {
                val text = value.text.trim()
                // Text is trimmed first, so for the contact account "@" or blanks alone become
                // JsonNull rather than an empty name.
                if (definition.subKey == CONTACT_USERNAME) {
                    // The account is sent without a leading at-sign.
                    text.removePrefix("@")
                        .takeIf { it.isNotEmpty() }
                        ?.let(PleromaConfigBuilder::normalizeModule)
                        ?: JsonNull.INSTANCE
                } else {
                    PleromaConfigBuilder.normalizeModule(text)
                }
            } else {
                error(
                    "The server's admin API doesn't " + "take $value for $category"
                )
            }
            instanceSettings[definition.subKey] = entry
        }
        // The config is fetched and sent only when some setting besides the terms changed.
        if (instanceSettings.isNotEmpty()) {
            val configResponse = config.fetchConfig()
            // Refuses when the config can't be read, or when the instance group isn't in the
            // database and the server lacks config-over-files support.
            if (configurationProblem(configResponse) != null) {
                error("The server's admin API doesn't change settings kept in configuration files")
            }
            val group = PleromaConfigBuilder.buildConfigEntry(PleromaConfigBuilder.INSTANCE, "instance", PleromaConfigBuilder.mapToTuples(instanceSettings))
            try {
                service.updateAdminConfig(PleromaConfigBuilder.buildRequest(listOf(group)))
            } finally {
                config.clear()
            }
        }
        // Terms go as a separate document after the config update. A terms value that isn't text
        // is ignored.
        val terms = values[AdminCategory.TERMS] as? TextContent2
        if (terms != null) {
            uploadTerms(terms.text)
        }
        // Refresh the cached instance information before reading the settings back.
        instance.invalidate()
        return loadSettings()
    }

    /**
     * Reads these settings.
     */
    override suspend fun loadSettings(): Map<AdminCategory, SettingValue?> = coroutineScope {
        val configResponse = config.fetchConfig()
        val problem = configurationProblem(configResponse)
        val current = instance.get(false)?.let { PleromaInstanceInfo(it, nodeInfoDocument()) }
        val configured = configResponse?.getValues("instance")
        val settings = linkedMapOf<AdminCategory, SettingValue?>()
        for (definition in definitions) {
            // With no readable config every setting reads as null. A NOT_IN_DATABASE problem still
            // shows the live values.
            settings[definition.key] = when (problem) {
                ConfigSource.CONFIGURED_IN_FILES -> null
                else -> definition.live(current, configured?.get(definition.subKey))
            }
        }
        // Terms are read even when the other settings are null.
        settings[AdminCategory.TERMS] = TextContent2(fetchTerms())
        settings
    }

    /**
     * @property key the setting shown to the moderator.
     * @property subKey the name the server's admin API uses for the setting.
     * @property toggle true when the setting takes an on/off value, otherwise it takes plain text.
     * @property multiline true when the setting is shown as a multi-line text field.
     * @property live reads the current value of the setting.
     */
    class Definition(
        val key: AdminCategory,
        val subKey: String,
        val toggle: Boolean = false,
        val multiline: Boolean = false,
        val live: (PleromaInstanceInfo?, JsonElement?) -> SettingValue?,
    )

    /**
     * Optional settings exist only with their capability. This order also sets the order of the
     * returned map.
     */
    private val definitions: List<Definition> = buildList {
        add(Definition(AdminCategory.NAME, "name") { info, _ -> info?.title?.let(::TextContent2) })
        if (capabilities.supports(Capability.ADMIN_PLEROMA_SHORT_DESCRIPTION)) {
            add(
                Definition(AdminCategory.SHORT_DESCRIPTION, "short_description", multiline = true) { info, _ ->
                    info?.shortDescription?.let(::TextContent2)
                }
            )
        }
        add(
            Definition(AdminCategory.DESCRIPTION, "description", multiline = true) { info, _ ->
                info?.description?.let(::TextContent2)
            }
        )
        add(Definition(AdminCategory.CONTACT_EMAIL, "email") { info, _ -> info?.contactEmail?.let(::TextContent2) })
        if (capabilities.supports(Capability.ADMIN_PLEROMA_CONTACT_ACCOUNT)) {
            add(
                Definition(AdminCategory.CONTACT_ACCOUNT, CONTACT_USERNAME) { info, _ ->
                    info?.contactAccount?.let(::TextContent2)
                }
            )
        }
        add(
            Definition(AdminCategory.REGISTRATIONS_OPEN, "registrations_open", toggle = true) { info, _ ->
                info?.registrationOpen?.let(::ToggleState)
            }
        )
        add(
            Definition(AdminCategory.APPROVAL_REQUIRED, "account_approval_required", toggle = true) { info, _ ->
                info?.approvalRequired?.let(::ToggleState)
            }
        )
        add(
            Definition(AdminCategory.INVITES_ONLY, "invites_enabled", toggle = true) { info, _ ->
                info?.invitesEnabled?.let(::ToggleState)
            }
        )
        add(
            Definition(AdminCategory.EMAIL_REQUIRED, "account_activation_required", toggle = true) { info, _ ->
                info?.emailConfirmationRequired?.let(::ToggleState)
            }
        )
    }

    /**
     * Tells why settings can't be changed through the admin API, or null when they can.
     */
    fun configurationProblem(k: ConfigResponse?) : ConfigSource? {
        return when {
            // Order matters: a missing response is always a problem, and the capability check
            // outranks an empty instance group.
            k == null -> ConfigSource.CONFIGURED_IN_FILES
            capabilities.supports(Capability.ADMIN_PLEROMA_CONFIG_OVER_FILES) -> null
            k.getValues("instance").isEmpty() -> ConfigSource.NOT_IN_DATABASE
            else -> null
        }
    }

    suspend fun uploadTerms(terms: String) {
        // Blank or whitespace-only text deletes the document instead of uploading an empty one.
        if (terms.isBlank()) {
            try {
                service.deleteInstanceDocument("terms-of-service").close()
            } catch (e: HttpException) {
                // 400 and 404 mean there is no document to remove.
                if (e.code() != 400 && e.code() != 404) {
                    throw e
                }
            }
        } else {
            val document = MultipartBody.Part.createFormData(
                "file",
                "terms-of-service.html",
                RequestBodies.create(terms, Utils.parseMediaType("text/html; charset=utf-8")),
            )
            service.updateInstanceDocument("terms-of-service", document)
        }
    }

    /**
     * A missing document reads as an empty string, which fetchSettings would treat as a delete.
     */
    suspend fun fetchTerms() = try {
        service.getInstanceDocument("terms-of-service").use {
            it.string()
        }
    } catch (e: HttpException) {
        // 400 and 404 mean there is no terms document.
        if (e.code() != 400 && e.code() != 404) {
            throw e
        }
        ""
    }

    internal companion object {
        /**
         * The name the admin API uses for the contact account setting.
         */
        const val CONTACT_USERNAME = "contact_username"

        /**
         * The name the admin API uses for the instance terms document.
         */
        const val TERMS = "terms-of-service"
    }

}
