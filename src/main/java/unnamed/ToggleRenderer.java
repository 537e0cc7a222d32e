package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.view.MediaPreviewImageView;

import java.util.List;

import social.ree.chudsky.R;

/**
 * The media previews of a status row: a preview of each of its first four attachments, laid out and
 * cut by the options' preview style (MediaPreviewHelper's layoutPreviews and applyPreviewMode; a tap
 * on one is the listener's onItemAction with the attachment's index), and for sensitive media the
 * warning that shows them (a tap on it) and the button that hides them again, both through
 * ToggleClickListener. A row without the preview container shows none.
 */
public final class ToggleRenderer {
    public static final int[] PREVIEW_IDS = {
            R.id.status_media_preview_0, R.id.status_media_preview_1,
            R.id.status_media_preview_2, R.id.status_media_preview_3,
    };

    /** A text view's input filters when nothing cuts its text. */
    public static final android.text.InputFilter[] DEFAULT_FILTERS = new android.text.InputFilter[0];

    public final View container;
    public final MediaPreviewImageView[] previews = new MediaPreviewImageView[PREVIEW_IDS.length];
    public final View sensitiveWarning;
    public final View sensitiveButton;

    public ToggleRenderer(View root) {
        container = root.findViewById(R.id.status_media_preview_container);
        for (int i = 0; i < PREVIEW_IDS.length; i++) {
            previews[i] = root.findViewById(PREVIEW_IDS[i]);
        }
        sensitiveWarning = root.findViewById(R.id.status_sensitive_media_warning);
        sensitiveButton = root.findViewById(R.id.status_sensitive_media_button);
    }

    /**
     * Shows the attachments' previews (previewHeight is layoutPreviews' square height); their images
     * are loaded only while the media is showing and the options preview media. Sensitive media that
     * is not showing sits under its warning.
     */
    public final void bind(StatusDisplayOptions options, List attachments, boolean sensitive, ItemActionListener listener,
            boolean showing, int previewHeight) {
        if (container == null) {
            return;
        }
        if (attachments.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        PreviewMode mode = options.mediaPreviewStyle;
        MediaPreviewHelperKt.layoutPreviews(previews, attachments, mode, previewHeight);
        for (int i = 0; i < previews.length; i++) {
            MediaPreviewImageView preview = previews[i];
            if (i >= attachments.size()) {
                preview.setVisibility(View.GONE);
                continue;
            }
            Attachment attachment = (Attachment) attachments.get(i);
            preview.setVisibility(View.VISIBLE);
            preview.setContentDescription(attachment.getDescription());
            Attachment.Metadata metadata = attachment.getMetadata();
            MediaPreviewHelperKt.applyPreviewMode(preview, mode, metadata == null ? null : metadata.getFocus());
            if (showing && options.mediaPreviewEnabled) {
                String url = attachment.getPreviewUrl() != null ? attachment.getPreviewUrl() : attachment.getUrl();
                RequestBuilder request = Glide.with(preview).load(url);
                MediaPreviewHelperKt.applyLoadListener(request, preview, mode, metadata).into(preview);
            } else {
                Glide.with(preview).clear(preview);
                preview.setImageDrawable(null);
            }
            int index = i;
            preview.setOnClickListener(v -> listener.onItemAction(v, index));
        }
        if (!sensitive) {
            sensitiveWarning.setVisibility(View.GONE);
            sensitiveButton.setVisibility(View.GONE);
        } else if (showing) {
            sensitiveWarning.setVisibility(View.GONE);
            sensitiveButton.setVisibility(View.VISIBLE);
            sensitiveButton.setOnClickListener(new ToggleClickListener(listener, sensitiveWarning, this, options, attachments, sensitive, previewHeight, (byte) 0));
        } else {
            sensitiveButton.setVisibility(View.GONE);
            sensitiveWarning.setVisibility(View.VISIBLE);
            sensitiveWarning.setOnClickListener(new ToggleClickListener(listener, sensitiveButton, this, options, attachments, sensitive, previewHeight, (byte) 1));
        }
    }
}
