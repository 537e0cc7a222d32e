package unnamed;

import com.fenbevex.tusky.entity.Attachment;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.Grouping;
import social.ree.chudsky.R;

/**
 * A grouping of a list, by kind. Kind 1: a reply preview's attachments by the quantity string that
 * counts their type (ReplyPreviewView's media summary).
 */
public final class ConnectionPool implements Grouping {
    public final List items;
    public final byte kind;

    public ConnectionPool(List items, byte kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Iterator sourceIterator() {
        return items.iterator();
    }

    @Override
    public Object keyOf(Object element) {
        Attachment.Type type = ((Attachment) element).getType();
        if (type == Attachment.Type.IMAGE) return R.plurals.reply_preview_images;
        if (type == Attachment.Type.VIDEO || type == Attachment.Type.GIFV) return R.plurals.reply_preview_videos;
        if (type == Attachment.Type.AUDIO) return R.plurals.reply_preview_audios;
        return R.plurals.reply_preview_attachments;
    }
}
