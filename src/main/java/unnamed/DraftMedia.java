package unnamed;

import android.net.Uri;

/**
 * A media file of a draft as MediaMapperKt turns it into an attachment: kind 0 image, 1 video,
 * 2 audio (anything else unknown), the local uri, the server's preview URL once there is one, and
 * the description, sensitive flag and blurhash given to it.
 */
public final class DraftMedia {
    public final int kind;
    public final Uri uri;
    public final String previewUrl;
    public final String description;
    public final boolean sensitive;
    public final String blurhash;

    public DraftMedia(int kind, Uri uri, String previewUrl, String description, boolean sensitive, String blurhash) {
        this.kind = kind;
        this.uri = uri;
        this.previewUrl = previewUrl;
        this.description = description;
        this.sensitive = sensitive;
        this.blurhash = blurhash;
    }
}
