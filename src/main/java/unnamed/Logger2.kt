package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import social.ree.chudsky.R

/** Logs a message the code hands over and carries on (the callers go on and return after it); fail throws. */
object Logger2 {
    private const val TAG = "Chudsky"

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun error(error: Throwable) {
        Log.e(TAG, error.toString(), error)
    }

    /** Throws the IllegalStateException of a state machine resumed in a state it never leaves. */
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    /**
     * The message for the restriction editor's result (its restrictionOutcome and restrictionDomain
     * extras): a new restriction by its severity, a change or a lift; null without an outcome.
     */
    @JvmStatic
    fun resultMessage(context: Context, data: Intent?): String? {
        val outcome = data?.getStringExtra("restrictionOutcome") ?: return null
        val domain = data.getStringExtra("restrictionDomain") ?: return null
        val message = when (outcome) {
            "lifted" -> R.string.admin_federation_lifted
            "updated" -> R.string.admin_federation_restriction_updated
            Severity.SUSPEND.name -> R.string.admin_federation_blocked
            else -> R.string.admin_federation_restricted
        }
        return context.getString(message, DomainFormatter.title(domain))
    }

    /** Logs a value outside the range the caller knows (a cue anchor); the caller gives up after it. */
    @JvmStatic
    fun reportInvalid(value: String) {
        Log.e(TAG, "Invalid value: $value")
    }

    /** Logs an argument outside the values the caller knows (a TLS version's name); the caller gives null after it. */
    @JvmStatic
    fun invalidArgument(message: String) {
        Log.e(TAG, message)
    }

    /** The words of a form's aliases field, split at spaces, commas and line ends (DispatchTask kind 4). */
    @JvmStatic
    fun toList(text: CharSequence): List<String> = text.split(' ', ',', '\n').filter(String::isNotBlank)

    /**
     * The emoji picker's saved emojis as the server shows them: each one's addresses resolved against
     * the server (SearchViewModel2.normalizeEmoji), those without a shortcode dropped.
     */
    @JvmStatic
    fun filterEmojis(server: String?, emojis: List<*>): List<CustomEmoji2> =
        emojis.filterIsInstance<CustomEmoji2>().filter { !it.shortcode.isNullOrBlank() }
            .map { SearchViewModel2.normalizeEmoji(it, server) }

    /** require's failure: throws IllegalArgumentException with the message. */
    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    /** An index check's failure: throws IndexOutOfBoundsException with the message. */
    @JvmStatic
    fun indexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    /** A failed state check: throws IllegalStateException with the message, as Kotlin's error() does. */
    @JvmStatic
    fun fail(message: String) {
        throw IllegalStateException(message)
    }

    /** Logs a failure that the caller goes on after (an empty task stack, a failed clone). */
    @JvmStatic
    fun report(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun report(error: Throwable) {
        Log.e(TAG, error.toString(), error)
    }

    @JvmStatic
    fun logWarning(message: String, error: Throwable) {
        Log.w(TAG, message, error)
    }

    @JvmStatic
    fun toLowerInvariant(text: String): String = text.lowercase()

    /**
     * Pages shared in the scope (paging's cachedIn), so a page list's collectors that come and go
     * (the search's pages) get the pages loaded so far.
     */
    @JvmStatic
    fun share(flow: Flow<PagingData<Any>>, scope: CoroutineScope): ErrorPolicy =
        ErrorPolicy(flow.cachedIn(scope).shareIn(scope, SharingStarted.Lazily, 1), null)

    /** A count in its short form (1.2K, 3M): CompactNumberFormatter's. */
    @JvmStatic
    fun formatCompact(value: Long): String = CompactNumberFormatter.formatCompact(value)

    /** A share (0.125) as a percentage in the default locale (12.5%), with at most one decimal. */
    @JvmStatic
    fun formatPercent(share: Double): String =
        java.text.NumberFormat.getPercentInstance().apply { maximumFractionDigits = 1 }.format(share)

    /**
     * A job queue's name as the dashboard shows it: the server's name with its first letter upper
     * case (the app holds no names of its own for the queues; [context] is the caller's).
     */
    @JvmStatic
    fun formatQueueName(context: android.content.Context, name: String): String =
        name.replaceFirstChar { it.titlecase(java.util.Locale.getDefault()) }

    /**
     * Whether the stream holds an image of several frames (GIF, animated WebP, AVIF or HEIF), which
     * the zoomable image view shows through Glide rather than as still tiles; read with Glide's
     * header parser.
     */
    @JvmStatic
    fun isContainerFormat(input: java.io.InputStream): Boolean {
        val type = com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser().getType(input)
        return type == com.bumptech.glide.load.ImageHeaderParser.ImageType.GIF ||
            type == com.bumptech.glide.load.ImageHeaderParser.ImageType.ANIMATED_WEBP ||
            type == com.bumptech.glide.load.ImageHeaderParser.ImageType.ANIMATED_AVIF ||
            type == com.bumptech.glide.load.ImageHeaderParser.ImageType.ANIMATED_HEIF
    }
}
