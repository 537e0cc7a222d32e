/*
 * An immutable result of a bitmap load: the bitmap, its source uri, any error, and a sample size.
 * equals and hashCode cover all four fields, and the three object fields may each be null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public final class LoadResult {
    public final Bitmap bitmap;

    public final Uri uri;

    public final Exception error;

    public final int sampleSize;

    public LoadResult(Bitmap bitmap, Uri uri, Exception error, int i) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.error = error;
        this.sampleSize = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadResult)) {
            return false;
        }
        LoadResult result = (LoadResult) other;
        // Null-safe comparison: two null bitmaps count as equal. The same holds for uri and error.
        if (!DrawerUtils.equalsNullSafe(this.bitmap, result.bitmap)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.uri, result.uri)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.error, result.error)) {
            return false;
        }
        return this.sampleSize == result.sampleSize;
    }

    @Override
    public final int hashCode() {
        Bitmap obj = this.bitmap;
        // The hash is built in the usual way, multiplying by 31 at each step, with a null field
        // counting as 0. Example: all three fields null and sampleSize 2 gives
        // ((0·31+0)·31+0)·31+2 = 2.
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Uri obj2 = this.uri;
        int iHashCode2 = (iHashCode + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Exception obj3 = this.error;
        int iHashCode3 = (iHashCode2 + (obj3 != null ? obj3.hashCode() : 0)) * 31;
        int i = this.sampleSize;
        return Integer.hashCode(i) + iHashCode3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Result(bitmap=");
        sb.append(this.bitmap);
        sb.append(", uri=");
        sb.append(this.uri);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", sampleSize=");
        sb.append(this.sampleSize);
        sb.append(")");
        return sb.toString();
    }
}
