/*
 * Static pass-throughs to platform ContentInfo and PlaybackMetrics builders, each forwarding its
 * arguments unchanged. The int named size is not a size: it becomes the source in the
 * ContentInfo.Builder constructor, the flags in setContentInfoFlags and the stream source in
 * setPlaybackStreamSource.
 */
package unnamed;

import android.content.ClipData;
import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class ContentInfoHelper {
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int size) {
        return new ContentInfo.Builder(clipData, size);
    }

    public static void setPlaybackStreamSource(PlaybackMetrics.Builder builder, int size) {
        builder.setStreamSource(size);
    }

    public static void setContentInfoFlags(ContentInfo.Builder builder, int size) {
        builder.setFlags(size);
    }

    public static void setContentInfoExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setContentInfoLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
