package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.os.Build;

public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    /** Whether the system refused a foreground start (API 31 and above). */
    public static boolean isForegroundStartNotAllowed(IllegalStateException e) {
        return Build.VERSION.SDK_INT >= 31 && e instanceof ForegroundServiceStartNotAllowedException;
    }
}
