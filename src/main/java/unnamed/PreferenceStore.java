package unnamed;

import android.content.SharedPreferences;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app's shared preferences, with the app-wide coroutine scope that work started from them
 * (and outliving any one screen) runs in.
 */
public final class PreferenceStore implements CoroutineScope {
    public final SharedPreferences preferences;
    public final CoroutineContext coroutineContext;

    public PreferenceStore(SharedPreferences preferences, CoroutineContext coroutineContext) {
        this.preferences = preferences;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
