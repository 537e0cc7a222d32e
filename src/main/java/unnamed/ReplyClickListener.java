package unnamed;

import android.view.View;

import com.fenbevex.tusky.view.ReplyPreviewView;

/**
 * The reply preview's taps, by kind: 0 the preview (its pending action, opening the post), 1 the
 * toggle (expands or collapses the text and media), 2 the sensitive-media button (shows the media).
 */
public final class ReplyClickListener implements View.OnClickListener {
    public final ReplyPreviewView preview;
    public final byte kind;

    public ReplyClickListener(ReplyPreviewView preview, byte kind) {
        this.preview = preview;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                if (preview.isCurrentAccount() && preview.pendingAction != null) {
                    preview.pendingAction.run();
                }
                break;
            case 1:
                preview.expanded = !preview.expanded;
                preview.updateExpansion();
                preview.requestLayout();
                break;
            default:
                preview.sensitiveRevealed = true;
                preview.buildMediaViews();
                break;
        }
    }
}
