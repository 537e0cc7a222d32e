package unnamed;

import android.content.pm.PackageInfo;

/** Platform calls of API 28 (androidx.core's Api28Impl helpers). */
public final class PackageInfoApi28 {
    private PackageInfoApi28() {
    }

    /** The full version code of the package (PackageInfo.getLongVersionCode). */
    public static long e(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }
}
