package unnamed;

import android.net.Uri;

import com.fenbevex.tusky.entity.Attachment;

/** The media viewer's page for a picked file not posted yet (CommonUtils.openMediaPreview). */
public final class MediaPreviewFactory {
    private MediaPreviewFactory() {
    }

    /** An image page showing the file itself, with its description; it belongs to no post. */
    public static Draft create(String id, Uri file, String caption) {
        String url = file.toString();
        return new Draft(new Attachment(id, url, url, null, Attachment.Type.IMAGE, caption, null), null, null);
    }
}
