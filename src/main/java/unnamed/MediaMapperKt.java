/*
 * Converts a DraftMedia into a MediaAttachment, mapping kind 0, 1 and 2 to image, video and audio
 * and any other kind to unknown.
 */
package unnamed;

public final class MediaMapperKt {
    public static final MediaAttachment toAttachment(DraftMedia actionItem, MediaContext mediaContext) {
        // Fails at once on a null mediaContext.
        mediaContext.getClass();
        int kind = actionItem.kind;
        String type = kind != 0 ? kind != 1 ? kind != 2 ? "unknown" : "audio" : "video" : "image";
        String url = actionItem.uri.toString();
        url.getClass();
        String previewUrl = actionItem.previewUrl;
        String description = actionItem.description;
        boolean sensitive = actionItem.sensitive;
        String blurhash = actionItem.blurhash;
        MediaMeta.Companion.getClass();
        MediaMeta meta = MediaMeta.Companion.from(mediaContext);
        // Meta derived from mediaContext is kept only for images without a previewUrl; every other
        // attachment gets null meta.
        if (!type.equals("image") || actionItem.previewUrl != null) {
            meta = null;
        }
        return new MediaAttachment(url, previewUrl, type, description, sensitive, blurhash, meta);
    }
}
