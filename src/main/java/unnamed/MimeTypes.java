/*
 * Maps a file name to a MIME type by taking the lowercased text after its last dot and asking
 * Android's MimeTypeMap. It falls back to fixed types for apng and webp and to a generic binary
 * type otherwise. It also exposes a fixed set of supported image types.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.util.Locale;
import java.util.Set;

public abstract class MimeTypes {

    public static final Set imageMimeTypes = ArrayUtils.toSet(new String[]{
        "image/png",
        "image/apng",
        "image/gif",
        "image/webp",
        "image/jpeg"
    });

    public static Set getImageMimeTypes() {
        return imageMimeTypes;
    }

    public static final String getMimeType(String s) {
        // Locale.ROOT keeps the lowercasing independent of the device locale; for example
        // "photo.PNG" yields "png".
        String extension = CaseConversion.lowercase(
            Locale.ROOT,
            StringUtils.substringAfterLast(s, '.', ""),
            Locale.ROOT
        );
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            // These fallbacks apply only when the platform has no mapping for the extension.
            if (extension.equals("apng")) {
                return "image/apng";
            }
            if (extension.equals("webp")) {
                return "image/webp";
            }
            return "application/octet-stream";
        }
        return mimeType;
    }
}
