package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionLevel {
    private SdkExtensionLevel() {
    }

    /**
     * The device's SDK extension version for Android 11 (R); call only on API 30 or later.
     */
    public static int get() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
