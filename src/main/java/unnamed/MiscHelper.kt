/*
 * One class plays several unrelated roles at once: a creation-extras key, a provider, a list
 * filter and a sharing strategy. It picks its behavior from the kind byte fixed at construction,
 * which command and toString switch on. The secondary constructors set kind to 13 or 5 and keep
 * none of their arguments. A suspend method decides whether to show an app-update dialog. The
 * companion holds static mappers for view visibility and TLS protocol names, plus factories that
 * build StatusListFragment instances with their argument bundles.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.savedstate.SavedStateRegistryOwner
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import android.os.Bundle
import android.view.View
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.internal.Reflection
import androidx.fragment.app.FragmentManager

class MiscHelper : CreationExtras.Key<Any?>, Provider3<Any?>, FilterPredicate,
    SharingStarted, ConstantsHolder {
    constructor(kind: Byte) {
        this.kind = kind
    }

    /**
     * Kind 7 emits a fixed START command and ignores pt; every other kind wraps pt itself, so pt
     * is read only outside kind 7.
     */
    override fun command(pt: StateFlow<Int>): Flow<SharingCommand> {
        return when (kind.toInt()) {
            7 -> {
                SimpleFlow(SharingCommand.START, 3)
            }

            else ->
                SimpleFlow(pt, 4)
        }
    }

    /**
     * A new digest is built on each call; if the platform lacks SHA-256 the exception is logged
     * and null is returned rather than thrown, so callers must handle null.
     */
    override fun get(): Any? = try {
        Sha256Digest(MessageDigest.getInstance("SHA-256"))
    } catch (e: NoSuchAlgorithmException) {
        Logger2.error(e)
        null
    }

    /**
     * Kind 13 matches no case in command or toString, so both take their else branches.
     */
    constructor() : this(13.toByte())

    /**
     * The queue argument is dropped; only kind 5 is recorded, which also falls to the else
     * branches.
     */
    constructor(queue: SampleBuffer) : this(5.toByte())

    @JvmField
    val kind: Byte

    /**
     * Used as a filter, this clears the item's selection as a side effect and rejects it, so no
     * item ever matches and each one inspected ends up deselected.
     */
    override fun matches(
        input: IAdapter<*>,
        item: IItem<*>,
        index: Int
    ): Boolean {
        item.isSelected = false
        return false
    }

    /**
     * Kinds 2, 3, 4, 28 and 29 build a key label from the hash code in base 16 plus a type's
     * simple name (a hash of 255 gives the hex part ff). Kinds 7 and 8 name sharing strategies,
     * and any other kind uses the default toString.
     */
    override fun toString(): String {
        return when (kind.toInt()) {
            2 -> {
                CharCase.checkRadix(16)
                val hex = Integer.toString(hashCode(), 16)
                StringJoin.concat5(
                    "CreationExtras.Key@", hex, "<",
                    Reflection.getOrCreateKotlinClass(SavedStateRegistryOwner::class.java).simpleName, ">"
                )
            }

            3 -> {
                CharCase.checkRadix(16)
                val hex = Integer.toString(hashCode(), 16)
                StringJoin.concat5(
                    "CreationExtras.Key@", hex, "<",
                    Reflection.getOrCreateKotlinClass(ViewModelStoreOwner::class.java).simpleName, ">"
                )
            }

            4 -> {
                CharCase.checkRadix(16)
                val hex = Integer.toString(hashCode(), 16)
                StringJoin.concat5(
                    "CreationExtras.Key@", hex, "<",
                    Reflection.getOrCreateKotlinClass(Bundle::class.java).simpleName, ">"
                )
            }

            7 -> "SharingStarted.Eagerly"
            8 -> "SharingStarted.Lazily"
            28 -> {
                CharCase.checkRadix(16)
                val hex = Integer.toString(hashCode(), 16)
                StringJoin.concat5(
                    "CreationExtras.Key@", hex, "<",
                    Reflection.getOrCreateKotlinClass(Application::class.java).simpleName, ">"
                )
            }

            29 -> {
                CharCase.checkRadix(16)
                val hex = Integer.toString(hashCode(), 16)
                StringJoin.concat5(
                    "CreationExtras.Key@", hex, "<",
                    Reflection.getOrCreateKotlinClass(String::class.java).simpleName, ">"
                )
            }

            else -> super.toString()
        }
    }

    /**
     * Unit is returned on every path. The dialog appears only if auto-update is enabled, the IO
     * lookup yields an update, its versionCode is above the stored appUpdatesOfferedVersion, state
     * is not yet saved, and neither update dialog is already present.
     */
    suspend fun checkAppUpdate(
        fm: FragmentManager, auto: AutoUpdateState,
        updater: AppUpdateManager
    ): Any {
        if (!auto.isEnabled()) return Unit
        // The lookup runs on Dispatchers.IO; a null result ends the check.
        val release = withContext(
            Dispatchers.IO,
            UpdateCleanupJob(updater, null, 2)
        ) as DownloadedUpdate? ?: return Unit
        // With a stored value of 42, releases with versionCode 42 or lower are skipped; the
        // default 0 lets any positive versionCode through. The isStateSaved check avoids showing a
        // fragment after onSaveInstanceState.
        if (release.versionCode <= auto.preferences.getLong("appUpdatesOfferedVersion", 0) ||
            fm.isStateSaved() || fm.findFragmentByTag("appUpdateReady") != null ||
            fm.findFragmentByTag("appUpdateConsent") != null
        ) return Unit
        val packageInfo = AppUpdateDialogFragment()
            .apply {
                setArguments(Bundle().apply {
                    putLong("versionCode", release.versionCode)
                    putString("versionName", release.versionName)
                })
            }
        // This is the same tag the check above looks for, so repeated calls while the dialog is
        // showing do nothing.
        packageInfo.show(fm, "appUpdateReady")
        return Unit
    }

    companion object {
        /**
         * Alpha overrides visibility only for VISIBLE views; a GONE view with alpha 0 still maps
         * to GONE.
         */
        @JvmStatic
        fun visibilityOf(view: View) =
            if (view.alpha == 0f && view.visibility == View.VISIBLE) {
                ViewVisibility.INVISIBLE // A fully transparent view counts as invisible
            } else {
                visibilityFromInt(view.visibility)
            }

        @JvmField
        var instance: MiscHelper? = null

        /**
         * The match is exact and case-sensitive, so tlsv1.2 or TLSv1.4 takes the reporting branch,
         * which yields null.
         */
        @JvmStatic
        fun tlsVersionOf(s: String): TlsProtocolVersion? {
            return when (s) {
                "TLSv1.3" -> TlsProtocolVersion.TLS_1_3
                "TLSv1.2" -> TlsProtocolVersion.TLS_1_2
                "TLSv1.1" -> TlsProtocolVersion.TLS_1_1
                "TLSv1" -> TlsProtocolVersion.TLS_1_0
                "SSLv3" -> TlsProtocolVersion.SSL_3_0
                else -> {
                    Logger2.invalidArgument("Unexpected TLS version: $s")
                    null
                }
            }
        }

        /**
         * Any value other than the three View constants, for example 5, is reported with the
         * number in the message and yields null.
         */
        @JvmStatic
        fun visibilityFromInt(i: Int): ViewVisibility? {
            return when (i) {
                View.GONE -> ViewVisibility.GONE
                View.INVISIBLE -> ViewVisibility.INVISIBLE
                View.VISIBLE -> ViewVisibility.VISIBLE
                else -> {
                    Logger2.invalidArgument(StringConcat.concatInt(i, "Unknown visibility "))
                    null
                }
            }
        }

        @JvmStatic
        fun newTagFragment(tags: List<String?>) = StatusListFragment().apply {
            setArguments(Bundle(3).apply {
                putString("kind", "TAG")
                putStringArrayList("hastags", ArrayList(tags))
                putBoolean("arg.enable.swipe.to.refresh", true)
            })
        }

        /**
         * The kind argument stores the enum constant's name, and a null id is stored as is.
         */
        @JvmStatic
        fun newTimelineFragment(
            type: TimelineType2, id: String?,
            swipeToRefresh: Boolean
        ) = StatusListFragment().apply {
            setArguments(Bundle(3).apply {
                putString("kind", type.name)
                putString("id", id)
                putBoolean("arg.enable.swipe.to.refresh", swipeToRefresh)
            })
        }

        // Bit 2 of flags leaves the id out.
        @JvmStatic
        fun newTimelineFragmentDefault(type: TimelineType2, id: String?, flags: Int) =
            newTimelineFragment(
                type,
                id.takeIf { (flags and 2) == 0 },
                true
            )
    }
}
