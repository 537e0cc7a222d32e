/*
 * Handles a tap on one attachment cell in a reply preview. A tap does nothing unless the preview
 * belongs to the current account. For an attachment of unknown type, the tap runs the preview's
 * pending action, if one is set. Any other type opens the media viewer with all of the preview's
 * media attachments, starting at the tapped cell.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.view.ReplyPreviewView;

import java.util.ArrayList;

public final class AttachmentClickListener implements View.OnClickListener {
    public final ReplyPreviewView preview;
    public final Attachment attachment;
    public final LinearLayout container;
    public final int row;
    public final int column;

    public AttachmentClickListener(ReplyPreviewView preview, Attachment attachment, LinearLayout container, int position, int column) {
        this.preview = preview;
        this.attachment = attachment;
        this.container = container;
        this.row = position;
        this.column = column;
    }

    @Override
    public final void onClick(View v) {
        if (preview.isCurrentAccount()) {
            // Unknown attachments cannot be shown by the viewer path below, so they fall back to
            // whatever action the preview holds. A null action makes the tap a no-op.
            if (attachment.getType() == Attachment.Type.UNKNOWN) {
                Runnable pendingAction = preview.pendingAction;

                if (pendingAction != null) {
                    pendingAction.run();
                }
            } else {
                Context openingContext = container.getContext();

                Iterable mediaAttachments = preview.mediaAttachments;
                ArrayList attachmentsConverted = new ArrayList<>(CollectionSizes.sizeOrDefault(mediaAttachments, 10));
                // Each attachment is wrapped in a Draft, with its two extra fields null, before it
                // goes to the viewer.
                for (Attachment mediaAttachment : (Iterable<Attachment>) mediaAttachments) {
                    attachmentsConverted.add(new Draft(mediaAttachment, null, null));
                }

                // The start index assumes two cells per row. For example, row 1, column 0 gives
                // index 2, and row 1, column 1 gives index 3.
                Intent intent = ViewMediaActivity.newIntent(openingContext, attachmentsConverted, (row * 2) + column);
                container.getContext().startActivity(intent);
            }
        }
    }
}
