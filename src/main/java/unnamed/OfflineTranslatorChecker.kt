/*
 * Checks whether a translation service in another package is installed, and runs translations by
 * binding to that service. translate passes the texts and a CompletableDeferred to a
 * TranslationServiceConnection, then waits on that deferred; on every path the deferred is
 * cancelled and the service unbound before returning or throwing.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.CompletableDeferred

class OfflineTranslatorChecker(private val context: Context) {
    /**
     * Whether a service answering the Offline Translator's translation intent is installed.
     */
    @Suppress("DEPRECATION")
    fun isOfflineTranslatorInstalled(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // API 33 and later use the ResolveInfoFlags overload and older releases the int one; both
        // run the same query with no flags.
        context.packageManager.queryIntentServices(
            Intent("dev.davidv.translator.ITranslationService").setPackage("dev.davidv.translator"),
            PackageManager.ResolveInfoFlags.of(0)
        ).isNotEmpty()
    } else {
        context.packageManager.queryIntentServices(
            Intent("dev.davidv.translator.ITranslationService").setPackage("dev.davidv.translator"),
            0
        ).isNotEmpty()
    }

    suspend fun translate(texts: List<String>, targetLang: String, sourceLang: String?): List<String> {
        val translationResult = CompletableDeferred<List<String>>()
        val connection = TranslationServiceConnection(
            texts,
            sourceLang,
            targetLang,
            translationResult
        )
        // A SecurityException from binding counts as a failed bind, so it surfaces below as
        // NOT_SET_UP.
        val didBind = try {
            context.bindService(
                Intent("dev.davidv.translator.ITranslationService").setPackage("dev.davidv.translator"),
                connection,
                Context.BIND_AUTO_CREATE
            )
        } catch (_: SecurityException) {
            false
        }
        try {
            if (!didBind) throw TranslationException(TranslationErrorCode.NOT_SET_UP)

            // The timeout is in milliseconds, so this is two minutes; null here can only mean it
            // ran out, because the deferred holds a non-null list.
            val text = withTimeoutOrNull(120_000) {
                translationResult.await()
            }
            if (text == null) {
                throw TimeoutException("Offline Translator took too long")
            }
            return text
        } finally {
            // Unbinding also runs after a failed bind, which is why IllegalArgumentException is
            // swallowed.
            translationResult.cancel(null)
            try {
                context.unbindService(connection)
            } catch (_: IllegalArgumentException) {
                // already unbound
            }
        }
    }
}
