package unnamed

import android.content.SharedPreferences
import com.fenbevex.tusky.ChudskyApplication
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CountDownLatch

/**
 * UiTaskCoroutine's kind 18 (the emoji-font migration that ChudskyApplication starts), written out until that class
 * compiles: the fonts move from the folder they were kept in before into the fonts folder (BaseFragment.moveEmojiFonts);
 * only a move that reports success is recorded ("emojiFontsMovedToInternalStorage"), and a failure is dropped. The
 * latch is released either way, so MainScreenCallbacks' loader, which waits on it, goes on.
 */
class EmojiFontMigration(
    private val application: ChudskyApplication,
    private val preferences: SharedPreferences,
    private val latch: CountDownLatch,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (BaseFragment.moveEmojiFonts(application)) {
                preferences.edit().putBoolean("emojiFontsMovedToInternalStorage", true).apply()
            }
        } catch (e: Exception) {
            // The first commit keeps only the logger here (Logging.sink), not what it logged.
        } finally {
            latch.countDown()
        }
    }
}
