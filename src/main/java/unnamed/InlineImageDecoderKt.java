package unnamed;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class InlineImageDecoderKt {
    public static final MultipartBody.Part decodeInlineImage(ImageData payload, String url) {
        String parameterName = payload.name;
        byte[] content = payload.bytes;
        String mediaTypeName = payload.mimeType;
        MediaType mediaType = null;

        // An unparsable MIME type leaves mediaType null, and the part is still built from the raw
        // bytes.
        try {
            mediaType = MediaType.get(mediaTypeName);
        } catch (IllegalArgumentException ignored) {
        }

        return MultipartBody.Part.createFormData(url, parameterName, RequestBody.create(content, mediaType));
    }
}
