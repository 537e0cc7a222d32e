package unnamed

import android.content.Context
import android.content.Intent
import com.fenbevex.tusky.components.preference.PreferencesActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Request bodies for the HTTP client: text content with an optional media type. */
object RequestBodies {
    @JvmStatic
    fun create(content: String, type: MediaType?): RequestBody = content.toRequestBody(type)

    /** A form part holding plain text. */
    @JvmStatic
    fun fromText(content: String, type: MediaType?): RequestBody = content.toRequestBody(type)

    /** The kind of image a media type names; null or any other type is OTHER. */
    @JvmStatic
    fun getImageType(mimeType: String?): ImageType =
        if (mimeType == "image/svg+xml") ImageType.SVG else ImageType.OTHER

    /** The settings page of that constant name; null for a null or unknown name. */
    @JvmStatic
    fun fromName(name: String?): SettingsItem? = SettingsItem.values().firstOrNull { it.name == name }

    /**
     * Opens the settings screen on the page, scrolled to and highlighting the preference whose
     * key (or title) is highlight, where one is given.
     */
    @JvmStatic
    fun createIntent(context: Context, page: SettingsItem, highlight: String?): Intent =
        Intent(context, PreferencesActivity::class.java)
            .putExtra("settingsPage", page.name)
            .putExtra("settingsHighlight", highlight)

    /** createIntent with no highlight (the default-argument form; mask 4 leaves highlight out). */
    @JvmStatic
    fun newIntent(context: Context, page: SettingsItem, mask: Int): Intent = createIntent(context, page, null)
}
