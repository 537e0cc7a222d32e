/*
 * Fills a chat bubble's attachment container for one status. It shows either a single button that
 * reveals sensitive media, or one view per attachment. An attachment becomes a file-name label or
 * an image preview loaded through Glide. The constructor tints the bubble and captures the
 * context. bindAttachments rebuilds the container from scratch on each call, and clicks report
 * back to the shared ChatActionListener with a code and, for attachments, their position.
 */
package unnamed;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.ChatBubbleLayout;
import com.fenbevex.tusky.view.MediaPreviewImageView;

import java.util.Collection;

import social.ree.chudsky.R;

public final class ChatMediaViewHolder extends RecyclerView.ViewHolder {

    public final ChatActionListener listener;
    public final MultiLayoutBinding2 binding;
    public final ImageView avatarView;
    public final Context context;
    public final int avatarRadius;

    public ChatMediaViewHolder(
            ChatActionListener listener,
            ConstraintLayout root,
            MultiLayoutBinding2 binding,
            ImageView avatarView,
            int alertColor)
    {
        super(root);
        this.listener = listener;
        this.binding = binding;
        this.avatarView = avatarView;
        // The root view's context is kept for resource lookups and for creating every child view
        // in bindAttachments.
        context = root.getContext();
        avatarRadius = context.getResources().getDimensionPixelSize(R.dimen.avatar_radius_36dp);

        // binding.root must be a ChatBubbleLayout or the cast throws. ColorStateList.valueOf
        // applies the one alert color to every view state.
        ChatBubbleLayout bubble = (ChatBubbleLayout) binding.root;
        bubble.setBackgroundTintList(ColorStateList.valueOf(alertColor));

        binding.label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * The animate flag gates the whole container: when it is false, or there are no attachments,
     * nothing is added and the container is GONE.
     */
    public final void bindAttachments(Status status, boolean sensitiveMediaShown, boolean animate) {
        LinearLayout attachmentContainer = (LinearLayout) binding.detail;
        // Old children are cleared first because a recycled holder is rebound, and without this
        // the views from the previous status would pile up.
        attachmentContainer.removeAllViews();

        // A null status or a null attachment list falls back to KotlinEmptyList.n before the isEmpty check.
        Collection attachments =
                status != null ? status.getAttachments() : null;
        if (attachments == null) {
            attachments = KotlinEmptyList.n;
        }

        // For example, animate true with zero attachments gives GONE, and the check below then
        // skips all view building.
        attachmentContainer.setVisibility(animate && !attachments.isEmpty() ? View.VISIBLE : View.GONE);

        if (status != null) {
            if (attachmentContainer.getVisibility() == View.VISIBLE) {
                ChatActionListener listener = this.listener;
                Context context = this.context;
                // When sensitive media is hidden, only a full-width outlined button is added,
                // carrying the status id with code 3. None of the attachments are shown.
                if (!sensitiveMediaShown) {
                    String statusId = status.getId();
                    MaterialButton showContentButton = new MaterialButton(
                            context, null, R.attr.materialButtonOutlinedStyle);
                    showContentButton.setText(R.string.status_sensitive_media_title);
                    showContentButton.setOnClickListener(new ChatActionClickListener(listener, statusId, (byte) 3));
                    showContentButton.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                    attachmentContainer.addView(showContentButton);
                } else {
                    int index = 0;
                    for (Object obj : attachments) {
                        int currentIndex = index++;
                        // currentIndex can only be negative after the counter wraps past
                        // Integer.MAX_VALUE. That case goes to AppUtils.throwIndexOverflow, and
                        // throw null stops the loop from continuing if the helper returns.
                        if (currentIndex < 0) {
                            AppUtils.throwIndexOverflow();
                            throw null;
                        }
                        Attachment attachment = (Attachment) obj;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        // Each attachment gets its own layout params with a top margin of half the
                        // chat vertical padding, so an 8px padding gives a 4px gap.
                        int vPadding = context.getResources().getDimensionPixelSize(R.dimen.chat_message_v_padding);
                        params.topMargin = vPadding / 2;
                        boolean isTextBased = AttachmentUtils.isLabelOnly(attachment);
                        View child;
                        // Text-style attachments get a label built from their URL, with audio
                        // flagged for applyDescription. Clicks pass the attachment's position with code
                        // 0, and image clicks use code 1.
                        if (isTextBased) {
                            TextView textView = new TextView(context);
                            textView.setLayoutParams(params);
                            // The label text is the file name taken from the attachment's URL.
                            // getClass() throws if parsing yields null.
                            Uri uri = Uri.parse(attachment.getUrl());
                            uri.getClass();
                            String text = AttachmentUtils.fileNameFromUri(uri, null);
                            Attachment.Type type = attachment.getType();
                            boolean isAudio = type == Attachment.Type.AUDIO;
                            AttachmentUtils.applyDescription(textView, text, isAudio);
                            textView.setOnClickListener(new DirectConversationClickListener(listener, status, currentIndex, (byte) 0));
                            child = textView;
                        } else {
                            MediaPreviewImageView imageView = new MediaPreviewImageView(
                                    context, null, 6);
                            // Previews have a fixed height from chat_media_preview_item_height and
                            // full width, and CENTER_CROP fills that box.
                            params.height = imageView.getContext().getResources()
                                    .getDimensionPixelSize(R.dimen.chat_media_preview_item_height);
                            imageView.setLayoutParams(params);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            String actionView = imageView.getContext().getString(R.string.action_view_media);
                            String typeStr = imageView.getContext().getString(attachment.getDescriptionRes());
                            String desc = attachment.getDescription();
                            String descStr;
                            // The content description joins three parts with ", ": the view
                            // action, the media type text and the description. A null or blank
                            // description is replaced by the no-description placeholder.
                            if (desc != null) {
                                if (StringUtils2.isBlank(desc)) {
                                    desc = null;
                                }
                                if (desc == null) {
                                    desc = imageView.getContext().getString(R.string.description_status_media_no_description_placeholder);
                                    desc.getClass();
                                }
                                descStr = desc;
                            } else {
                                String noDesc = imageView.getContext().getString(R.string.description_status_media_no_description_placeholder);
                                noDesc.getClass();
                                descStr = noDesc;
                            }
                            imageView.setContentDescription(actionView + ", " + typeStr + ", " + descStr);
                            Attachment.Metadata metaOrNull = attachment.getMeta();
                            Attachment.FocalPoint focalPoint = metaOrNull != null ? metaOrNull.getFocus() : null;
                            // Metadata with a focus point sets the crop focus; missing metadata or
                            // focus calls reset() instead.
                            if (focalPoint != null) {
                                imageView.setFocalPoint(focalPoint);
                            } else {
                                imageView.reset();
                            }
                            RequestManager requests = Glide.with(imageView);
                            // The lighter preview URL is preferred, with the full media URL used
                            // only when no preview exists.
                            String url = attachment.getPreviewUrl();
                            if (url == null) {
                                url = attachment.getUrl();
                            }
                            RequestBuilder request = requests.load(url);
                            request.getClass();
                            // The request takes its animation setting from listener.animateMedia
                            // and is wrapped with a retry bound to this view before loading.
                            Utils.loadIntoImageView(
                                    CoroutineUtils.withImageRetry(
                                            AvatarLoader.withAnimation(request, listener.animateMedia), imageView, true),
                                    imageView,
                                    new ImageTransitionFactory((byte) 19));
                            imageView.setOnClickListener(new DirectConversationClickListener(listener, status, currentIndex, (byte) 1));
                            child = imageView;
                        }
                        // Children are appended in attachment order, so the index given to each
                        // click listener matches the attachment's position in the status.
                        attachmentContainer.addView(child);
                    }
                }
            }
        }
    }
}
