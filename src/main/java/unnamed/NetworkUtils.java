package unnamed;

import android.content.pm.PackageManager;

public abstract class NetworkUtils {
    /** No flags, in the typed form PackageManager's queries take from API 33 on. */
    public static PackageManager.ResolveInfoFlags defaultResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
}
