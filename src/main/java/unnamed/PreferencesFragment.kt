package unnamed

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * The base of the active account's posting preference screens (PreferenceChangeHandler watches
 * their list rows): the app's event hub, and the posting defaults kept on the account's server.
 */
abstract class PreferencesFragment : BasePreferenceFragment() {
    /** The app's event hub (Koin's), told of each changed preference. */
    @JvmField val eventHub: Lazy<EventHub> = lazy { ThemeUtils.getKoinScope(this).get<EventHub>() }

    companion object {
        /**
         * Sends the posting defaults given (the visibility, whether media is sensitive, the
         * language; bit 2 of [mask] leaves out the second, bit 4 the third, as does null) to the
         * account's server, then keeps what the server took on the active account; a failure says so.
         */
        @JvmStatic
        fun syncSetting(fragment: PreferencesFragment, visibility: String?, sensitive: Boolean?, language: String?, mask: Int) {
            val sentSensitive = if (mask and 2 != 0) null else sensitive
            val sentLanguage = if (mask and 4 != 0) null else language
            fragment.lifecycleScope.launch {
                val source = try {
                    ThemeUtils.getKoinScope(fragment).get<ApiService>().updatePostingDefaults(visibility, sentSensitive, sentLanguage)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    fragment.context?.let { Toast.makeText(it, R.string.error_generic, Toast.LENGTH_LONG).show() }
                    return@launch
                }
                val account = fragment.accountManager.activeAccount ?: return@launch
                if (visibility != null) account.defaultPostPrivacy = Status.Visibility.byString(visibility)
                if (sentSensitive != null) account.defaultMediaSensitivity = sentSensitive
                if (sentLanguage != null) account.defaultPostLanguage = normalizeValue(sentLanguage)
                fragment.accountManager.updateAccount(account)
            }
        }

        /** A language as the account keeps it: blank (the device's language) as "", else its code in lower case. */
        @JvmStatic
        fun normalizeValue(value: String?): String = if (value.isNullOrBlank()) "" else value.trim().lowercase(java.util.Locale.ROOT)
    }
}
