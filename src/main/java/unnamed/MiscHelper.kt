package unnamed

import android.app.Application
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.internal.Reflection
import androidx.fragment.app.FragmentManager

/**
 * Each override's behaviour depends on kind, which is fixed at construction; a kind that a method
 * does not list takes its default branch.
 */
class MiscHelper : ViewHelperCallback, Provider3, FilterPredicate,
    SharingPolicy, ConstantsHolder {
    constructor(kind: Byte) {
        this.kind = kind
    }

    override fun create(pt: StateSource): SuspendBlock {
        return when (kind.toInt()) {
            // Kind 7 ignores pt and always uses SharingStartMode.START.
            7 -> {
                SimpleFlow(SharingStartMode.START, 3)
            }

            else ->
                SimpleFlow(pt, 4)
        }
    }

    /**
     * Returns null, after logging, when SHA-256 is unavailable, so callers must handle null.
     */
    override fun get(): Any? = try {
        Sha256Digest(MessageDigest.getInstance("SHA-256"))
    } catch (e: NoSuchAlgorithmException) {
        Logger2.error(e)
        null
    }

    /**
     * With no argument kind is 13, which create and toString treat as the default.
     */
    constructor() : this(13.toByte())

    /**
     * This constructor only sets kind to 5; queue is not stored.
     */
    constructor(queue: SampleBuffer) : this(5.toByte())

    @JvmField
    val kind: Byte

    override fun matches(
        input: ItemSource,
        item: SelectableItem,
        index: Int
    ): Boolean {
        // Every item is deselected and rejected, whatever the input or index.
        item.selected = false
        return false
    }

    override fun toString(): String {
        return when (kind.toInt()) {
            2 -> {
                CharCase.checkRadix(16)
                // Integer.toString is signed: a hashCode of 255 gives "ff" and -1 gives "-1".
                val hex = Integer.toString(hashCode(), 16)
                StringJoin.concat5(
                    "CreationExtras.Key@", hex, "<",
                    Reflection.getOrCreateKotlinClass(ViewModelKeyType::class.java).simpleName, ">"
                )
            }

            3 -> {
                CharCase.checkRadix(16)
                val hex = Integer.toString(hashCode(), 16)
                StringJoin.concat5(
                    "CreationExtras.Key@", hex, "<",
                    Reflection.getOrCreateKotlinClass(ViewModelOwner::class.java).simpleName, ">"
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
     * Always returns Unit. The dialog is shown only for a version above the stored offered one,
     * and only while neither dialog is showing.
     */
    suspend fun checkAppUpdate(
        fm: FragmentManager, auto: AutoUpdateState,
        updater: UpdateChecker
    ): Any {
        if (!auto.isEnabled()) return Unit
        val release = CoroutineCalls.switchContext(
            DispatcherHolder.dispatcher,
            UpdateCleanupJob(updater, null, 2)
        ) as ReleaseInfo? ?: return Unit
        // A missing preference reads as 0, so any positive versionCode passes. Nothing is shown
        // once the FragmentManager has saved its state.
        if (release.versionCode() <= auto.preferences.getLong("appUpdatesOfferedVersion", 0) ||
            fm.isStateSaved() || fm.findFragmentByTag("appUpdateReady") != null ||
            fm.findFragmentByTag("appUpdateConsent") != null
        ) return Unit
        val packageInfo = AppUpdateDialogFragment()
            .apply {
                applyArguments(Bundle().apply {
                    putLong("versionCode", release.versionCode())
                    putString("versionName", release.versionName())
                })
            }
        // The check above looks for this tag, so a repeated call will not stack dialogs.
        packageInfo.showDialog(fm, "appUpdateReady")
        return Unit
    }

    fun updateIndicatorBounds(
        startTitle: TabLayout, start: View?,
        end: View?, fraction: Float, indicator: Drawable
    ) {
        val startBounds = startTitle.tabIndicatorRect(start)
        val endBounds = startTitle.tabIndicatorRect(end)
        // Bounds are truncated to Int before interpolating; only left and right move, while top
        // and bottom stay as they were.
        val left = MotionConstants
            .interpolate(
                startBounds.left.toInt(),
                fraction,
                endBounds.left.toInt()
            )
        val right = MotionConstants
            .interpolate(
                startBounds.right.toInt(),
                fraction,
                endBounds.right.toInt()
            )
        val top = indicator.bounds.top
        val bottom = indicator.bounds.bottom
        indicator.setBounds(left, top, right, bottom)
    }

    companion object {
        @JvmStatic
        fun visibilityOf(view: View) =
            if (view.alpha == 0f && view.visibility == View.VISIBLE) {
                ViewVisibility.INVISIBLE // A fully transparent view counts as invisible
            } else {
                visibilityFromInt(view.visibility)
            }

        @JvmStatic
        fun TabLayout.tabIndicatorRect(child: View?): RectF {
            // A null tab yields an empty rect at 0,0.
            if (child == null) return RectF()
            // Tab views sized by their content get a rect around that content, at least 24dp wide.
            if (!S && child is BadgeDrawableFactory) {
                val childBadge = child as BadgeDrawableFactory
                val requiredWidth = childBadge.getContentWidth()
                val contentHeight = childBadge.getContentHeight()
                val minimumWidth = DimensionUtils.dpToPx(childBadge.context, 24).toInt()
                // Example: content 40px, and 24dp at density 3 is 72px; centred at 200 this gives
                // left 164 and right 236.
                val contentWidth = if (requiredWidth < minimumWidth) minimumWidth else requiredWidth
                val contentCenter = (childBadge.getLeft() + childBadge.getRight()) / 2
                // Despite its name this is the vertical centre; the rect spans half the content
                // height on either side of it.
                val contentTop = (childBadge.getTop() + childBadge.getBottom()) / 2
                val contentBottom: Int = contentHeight / 2
                // Halving truncates, so an odd width such as 73 yields a 72px rect.
                val contentLeft = contentCenter - (contentWidth / 2)
                val contentRight = (contentWidth / 2) + contentCenter
                val contentTop2 = contentTop - contentBottom
                val contentBottom2 = contentTop + contentBottom
                return RectF(
                    contentLeft.toFloat(),
                    contentTop2.toFloat(),
                    contentRight.toFloat(),
                    contentBottom2.toFloat()
                )
            }
            return RectF(
                child.left.toFloat(),
                child.top.toFloat(),
                child.right.toFloat(),
                child.bottom.toFloat()
            )
        }

        @JvmField
        var instance: MiscHelper? = null

        @JvmStatic
        fun tlsVersionOf(s: String): TlsProtocolVersion? {
            // The match is exact and case-sensitive; any other string is logged and gives null.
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

        @JvmStatic
        fun visibilityFromInt(i: Int): ViewVisibility? {
            // Values other than the three View constants are logged and give null.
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
            applyArguments(Bundle(3).apply {
                putString("kind", "TAG")
                // The list is copied, so later changes to tags do not reach the fragment.
                putStringArrayList("hastags", ArrayList(tags))
                putBoolean("arg.enable.swipe.to.refresh", true)
            })
        }

        @JvmStatic
        fun newTimelineFragment(
            type: TimelineType2, id: String?,
            swipeToRefresh: Boolean
        ) = StatusListFragment().apply {
            applyArguments(Bundle(3).apply {
                putString("kind", type.name)
                // id may be null and is stored as such.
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
