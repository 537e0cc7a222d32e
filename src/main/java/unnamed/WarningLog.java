package unnamed;

import android.util.Log;

/** Writes the federated-emoji warnings to the Android log. */
public final class WarningLog {
    private static final String TAG = "FederatedEmoji";

    private WarningLog() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
