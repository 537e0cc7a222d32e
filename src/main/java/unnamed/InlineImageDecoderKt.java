package unnamed;

public final class InlineImageDecoderKt {
    public static final FilePart decodeInlineImage(ImageData payload, String url) {
        String parameterName = payload.name;
        int marker = PayloadBody.marker;
        byte[] content = payload.bytes;
        Pattern2 mediaTypePattern = MediaTypes.pattern;
        String mediaTypeName = payload.mimeType;
        MediaTypes mediaType = null;

        // An unparsable MIME type leaves mediaType null, and the part is still built from the raw
        // bytes.
        try {
            mediaType = Utils.parseMediaType(mediaTypeName);
        } catch (IllegalArgumentException ignored) {
        }

        return FutureResults.formPart(url, parameterName, RequestBodies.create(6, mediaType, content));
    }
}
