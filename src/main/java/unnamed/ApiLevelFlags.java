/*
 * sdkFlags is set to 0 and nothing here changes it; when the class loads on API level 30 or
 * higher, the static block passes 30, 31, 33 and 1000000, in that order, to
 * CompatHelper2.checkExtensionVersion.
 */
package unnamed;

import android.os.Build;

public abstract class ApiLevelFlags {
    public static final int sdkFlags;

    static {
        sdkFlags = 0;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            CompatHelper2.checkExtensionVersion(30);
        }
        if (sdk >= 30) {
            CompatHelper2.checkExtensionVersion(31);
        }
        if (sdk >= 30) {
            CompatHelper2.checkExtensionVersion(33);
        }
        if (sdk >= 30) {
            CompatHelper2.checkExtensionVersion(1000000);
        }
    }
}
