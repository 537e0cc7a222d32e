/*
 * Maps a queued media file's numeric type to the attachment type stored with a draft; the class
 * holds only this static method and cannot be instantiated.
 */
package unnamed;

import com.fenbevex.tusky.db.DraftAttachment;

/** The draft attachment type of a queued media file. */
public final class DraftAttachmentTypes {
    private DraftAttachmentTypes() {
    }

    public static DraftAttachment.Type typeOf(QueuedMedia media) {
        switch (media.type) {
            case 0:
                return DraftAttachment.Type.IMAGE;
            case 1:
                return DraftAttachment.Type.VIDEO;
            case 2:
                return DraftAttachment.Type.AUDIO;
            // Example: type 1 gives VIDEO, while 3 or any negative number gives UNKNOWN.
            default:
                return DraftAttachment.Type.UNKNOWN;
        }
    }
}
