/*
 * Builds a Glide cache key from two parts: a version key for the app's package and the night-mode
 * bits of the current UI configuration. Cached images therefore differ by app version and by light
 * or dark mode. fromContext works out the version key once per package name and keeps it in the
 * shared SharedCache.cache map. Later calls reuse that stored key and read only the night-mode
 * bits fresh. equals, hashCode and updateDiskCacheKey all combine the same two fields, so memory
 * and disk lookups agree on what counts as the same key.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

public final class AppVersionSignature implements Key {
    public final int nightMode;
    public final Key signature;

    public AppVersionSignature(int i, Key signature) {
        this.nightMode = i;
        this.signature = signature;
    }

    public static AppVersionSignature fromContext(Context context) {
        ConcurrentHashMap concurrentHashMap = SharedCache.cache;
        String packageName = context.getPackageName();
        Key key = (Key) concurrentHashMap.get(packageName);
        // On a miss the key is the package's versionCode as a string. If the package lookup fails,
        // a random UUID is used instead, and it matches no key made by any other process.
        if (key == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException unused) {
                context.getPackageName();
                packageInfo = null;
            }
            String str;
            if (packageInfo != null) {
                str = String.valueOf(packageInfo.versionCode);
            } else {
                str = UUID.randomUUID().toString();
            }
            ObjectKey versionKey = new ObjectKey(str);
            // putIfAbsent returns the value another thread already stored, if there is one. That
            // value wins, so every caller for a package ends up with one key object. A null return
            // means this thread's key was stored.
            key = (Key) concurrentHashMap.putIfAbsent(packageName, versionKey);
            if (key == null) {
                key = versionKey;
            }
        }
        // Masking uiMode with 48 (0x30, Android's UI_MODE_NIGHT_MASK) keeps only the night bits:
        // 16 for night off, 32 for night on, and 0 when undefined.
        int i = context.getResources().getConfiguration().uiMode & 48;
        return new AppVersionSignature(i, key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AppVersionSignature) {
            AppVersionSignature signature2 = (AppVersionSignature) obj;
            if (this.nightMode == signature2.nightMode && this.signature.equals(signature2.signature)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Coroutines.hashOf(this.nightMode, this.signature);
    }

    @Override // Glide's Key (CacheKey)
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.signature.updateDiskCacheKey(messageDigest);
        // The night mode is appended as four big-endian bytes after the version key's bytes.
        // Without this, the light and dark renders of one version would share a disk cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.nightMode).array());
    }
}
