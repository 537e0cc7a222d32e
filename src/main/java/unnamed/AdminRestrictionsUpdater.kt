package unnamed

import java.util.Locale
import unnamed.AdminCategory.*

/** Reads and changes the server settings through the admin API. */
class AdminRestrictionsUpdater(
    private val api: AdminApi,
    private val customCss: Boolean,
    private val listsAccounts: Boolean,
) : SettingsCallbacks {

    // All changed categories go into one multipart request. An unsupported category ends the call
    // through Failures.raise before anything is sent.
    override suspend fun fetchSettings(patches: Map<AdminCategory, AdminSettingsState>): Any {
        val list: MutableList<FormPart> = ArrayList()
        for ((category, state) in patches) {
            val key = when (category) {
                NAME -> "title"
                SHORT_DESCRIPTION -> "short_description"
                DESCRIPTION -> "description"
                TERMS -> "terms"
                CONTACT_EMAIL -> "contact_email"
                CONTACT_ACCOUNT -> "contact_username"
                ICON -> "thumbnail"
                ICON_DESCRIPTION -> "thumbnail_description"
                BANNER -> "header"
                CUSTOM_CSS -> when {
                    customCss -> "custom_css"
                    else -> return Failures.raise("The server's admin API doesn't ".plus("take custom CSS"))
                }
                else -> return Failures.raise("The server's admin API doesn't ".plus("change ".plus(category.name.lowercase(Locale.ROOT))))
            }
            // Contact text such as " @name@host " is sent as "name". An image with no file adds no
            // part, so that field stays unchanged.
            val fileParts = when (state) {
                is TextContent -> listOf(
                    TextParts.textPart(
                        key,
                        when (category) {
                            // The API takes the bare user name
                            CONTACT_ACCOUNT -> state.text.trim().removePrefix("@").substringBefore('@')
                            else -> state.text
                        },
                    )
                )
                is ImageContent -> listOfNotNull(state.file?.run { FutureResults.filePart(this, key) })
                else -> throw IllegalArgumentException("$category takes no ${state::class.java.simpleName}")
            }
            list += fileParts
        }
        val wait = list
        return when {
            // With no parts there is nothing to send, so the current settings are reloaded instead
            // of sending an empty update.
            wait.isEmpty() -> loadSettings()
            else -> {
                val params = this.api.updateInstance(wait)
                buildUpdates(params)
            }
        }
    }

    override suspend fun loadSettings(): Any {
        val instance = this.api.getInstance()
        return buildUpdates(instance)
    }

    /** Looks up the contact account and returns its banner image, if any. */
    suspend fun findFieldValue(h: AdminAccount): String? {
        // A blank or missing contact name, or a server that cannot list accounts, yields no banner
        // without any request.
        val username = h.contactUsername()?.takeIf { !it.isBlank() } ?: return null
        if (!listsAccounts) return null
        // Asks for a single account and keeps it only if it matches the contact name.
        val account = Mappers.items(this.api.listAccounts(username, 1))
            .firstNotNullOfOrNull { item -> Mappers.toAccount(item)?.takeIf { Mappers.matches(it, username) } }
        return account?.profile?.bannerUrl()?.takeIf { !it.isBlank() }
    }

    // Building these settings may make a request for the banner. The custom CSS row appears only
    // when customCss is set. The icon description limit is null when the server gives none or a
    // non-positive value.
    suspend fun buildUpdates(h: AdminAccount): Any = arrayOf(
        SettingsItem(NAME, h.title().orEmpty().run(Companion::wrapNullable), 40),
        SettingsItem(SHORT_DESCRIPTION, h.shortDescription().orEmpty().run(Companion::wrapNullable), SHORT_DESCRIPTION_LENGTH, multiLine = true),
        SettingsItem(DESCRIPTION, h.description().orEmpty().run(Companion::wrapNullable), DESCRIPTION_LENGTH, multiLine = true),
        SettingsItem(TERMS, h.terms().orEmpty().run(Companion::wrapNullable), DESCRIPTION_LENGTH, multiLine = true),
        SettingsItem(CONTACT_EMAIL, h.contactEmail().orEmpty().run(Companion::wrapNullable)),
        SettingsItem(CONTACT_ACCOUNT, h.contactAccount()?.acct().run(Companion::wrapNullable)),
        if (customCss) SettingsItem(CUSTOM_CSS, h.customCss().run(Companion::wrapNullable), multiLine = true) else null,
        SettingsItem(ICON, ImageContent(null, h.thumbnail()?.takeIf { !it.isBlank() })),
        SettingsItem(ICON_DESCRIPTION, h.thumbnailDescription().orEmpty().run(Companion::wrapNullable), h.configuration()?.mediaAttachments()?.descriptionLimit()?.takeIf { it > 0 }),
        SettingsItem(BANNER, ImageContent(null, findFieldValue(h))),
    ).filterNotNull()

    private companion object {
        const val TITLE_LENGTH = 40
        const val SHORT_DESCRIPTION_LENGTH = 500
        const val DESCRIPTION_LENGTH = 5000

        // A null text becomes an empty field.
        fun wrapNullable(text: String?) = TextContent(text.orEmpty())
    }
}
