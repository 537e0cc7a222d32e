/*
 * Saves server settings by turning each changed category into a form part and sending them all in
 * one update, or reloads them when nothing is left to send. Reads go through getInstance and the
 * same conversion, so a save and a load both yield the category-keyed items that buildUpdates
 * makes. The customCss flag gates custom CSS on both paths. The listsAccounts flag gates the
 * contact account lookup that fills the banner.
 */
package unnamed

import java.util.Locale
import unnamed.AdminCategory.*

/** Reads and changes the server settings through the admin API. */
class AdminRestrictionsUpdater(
    private val api: AdminApi,
    private val customCss: Boolean,
    private val listsAccounts: Boolean,
) : SettingsCallbacks {

    override suspend fun fetchSettings(patches: Map<AdminCategory, SettingValue>): Any {
        val list: MutableList<FormPart> = ArrayList()
        // Every category is checked before any request goes out, so an unsupported one ends the
        // save with the Failures.raise result and nothing is sent.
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
            // Text values give exactly one part. An image state gives a part only when it holds a
            // pending image, so an untouched icon or banner adds nothing. Any other value type
            // throws.
            val fileParts = when (state) {
                is TextContent2 -> listOf(
                    key.textPart(
                        when (category) {
                            // The API takes the bare user name
                            CONTACT_ACCOUNT -> state.text.trim().removePrefix("@").substringBefore('@')
                            else -> state.text
                        },
                    )
                )
                is AdminSettingsState -> listOfNotNull(state.pendingImage?.run { InlineImageDecoderKt.decodeInlineImage(this, key) })
                else -> throw IllegalArgumentException("$category takes no ${state::class.java.simpleName}")
            }
            list += fileParts
        }
        val wait = list
        return when {
            // An empty map, or one holding only untouched images, sends no update and returns the
            // current settings instead.
            wait.isEmpty() -> loadSettings()
            else -> {
                val params = this.api.updateInstance(wait)
                // The update's response goes through the same conversion as a load, so the caller
                // sees what the server now holds.
                buildUpdates(params)
            }
        }
    }

    /** The settings save (its frame's name for [fetchSettings]). */
    suspend fun save(patches: Map<AdminCategory, SettingValue>): Any = fetchSettings(patches)

    override suspend fun loadSettings(): Any {
        val instance = this.api.getInstance()
        return buildUpdates(instance)
    }

    /** Looks up the contact account and returns its banner image, if any. */
    suspend fun findFieldValue(h: GtsInstance): String? {
        // Neither a missing or blank contact username nor a disabled listsAccounts flag calls the
        // API. The username check runs first.
        val username = h.contactUsername()?.takeIf { !it.isBlank() } ?: return null
        if (!listsAccounts) return null
        // The search asks for at most one result by username, and an item counts only if its local
        // username matches, ignoring case.
        @Suppress("UNCHECKED_CAST")
        val account = (this.api.listAccountsV2(null, null, null, username, null, null, null, null, null, 1) as retrofit2.Response<List<AdminAccount>>).items
            .firstNotNullOfOrNull { item -> item.account?.takeIf { it.localUsername.equals(username, ignoreCase = true) } }
        return account?.header?.takeIf { !it.isBlank() }
    }

    // When customCss is off, its null entry is dropped by filterNotNull. The icon description's
    // limit is the server's media description limit if that is positive, and null otherwise. The
    // banner waits on a network lookup.
    suspend fun buildUpdates(h: GtsInstance): Any = arrayOf(
        SettingsItem2(NAME, h.title().orEmpty().run(Companion::wrapNullable), false, 40, false, false, null),
        SettingsItem2(SHORT_DESCRIPTION, h.shortDescription().orEmpty().run(Companion::wrapNullable), true, SHORT_DESCRIPTION_LENGTH, false, false, null),
        SettingsItem2(DESCRIPTION, h.description().orEmpty().run(Companion::wrapNullable), true, DESCRIPTION_LENGTH, false, false, null),
        SettingsItem2(TERMS, h.terms().orEmpty().run(Companion::wrapNullable), true, DESCRIPTION_LENGTH, false, false, null),
        SettingsItem2(CONTACT_EMAIL, h.contactEmail().orEmpty().run(Companion::wrapNullable), false, null, false, false, null),
        SettingsItem2(CONTACT_ACCOUNT, h.contactAccount()?.username.run(Companion::wrapNullable), false, null, false, false, null),
        if (customCss) SettingsItem2(CUSTOM_CSS, h.customCss().run(Companion::wrapNullable), true, null, false, false, null) else null,
        SettingsItem2(ICON, AdminSettingsState(h.thumbnail()?.takeIf { !it.isBlank() }, null), false, null, false, false, null),
        SettingsItem2(ICON_DESCRIPTION, h.thumbnailDescription().orEmpty().run(Companion::wrapNullable), false, h.configuration()?.mediaAttachments?.descriptionLimit?.takeIf { it > 0 }, false, false, null),
        SettingsItem2(BANNER, AdminSettingsState(findFieldValue(h), null), false, null, false, false, null),
        // The settings screen takes each setting's value by its category (SettingsActions.items).
    ).filterNotNull().associate { it.key to it.value }

    companion object {
        const val TITLE_LENGTH = 40
        const val SHORT_DESCRIPTION_LENGTH = 500
        const val DESCRIPTION_LENGTH = 5000

        /**
         * Null text becomes an empty TextContent2, so unset fields show as blank text.
         */
        fun wrapNullable(text: String?) = TextContent2(text.orEmpty())
    }
}
