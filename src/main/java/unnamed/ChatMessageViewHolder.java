/*
 * Binds one chat message row in a RecyclerView: linked text content, an optional attachment shown
 * either as a preview image or as a text label, and a timestamp. bind first stores the sender
 * fields, then fills the content and attachment views, and finally calls setDate, which reads
 * those sender fields to build the spoken date description. describeAttachment builds the
 * duration-and-description text used by both the accessibility labels and the long-press toast.
 * Glide loads are cleared whenever a recycled row has no image to show.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.view.MediaPreviewImageView;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.math.MathKt;

import social.ree.chudsky.R;

public class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stored by bind and read by setDate for the received-message description; it starts empty
     * until the first bind.
     */
    public String senderName;
    /**
     * Chooses between the sent and the received wording in setDate.
     */
    public boolean sentByMe;

    /**
     * Formats the short timestamp text shown in dateView.
     */
    public final AbsoluteTimeFormat listener;

    public final TextView dateView;
    public final TextView contentView;
    public final MediaPreviewImageView attachmentView;
    public final ImageView mediaOverlay;
    public final TextView attachmentLabel;
    public final FrameLayout attachmentLayout;
    /**
     * Built once per holder and reused as the placeholder for every image load in this row.
     */
    public final ColorDrawable placeholderDrawable;
    /**
     * Read once at construction, so a change to the preference only reaches holders created
     * afterwards.
     */
    public final boolean animateMedia;

    public ChatMessageViewHolder(View itemView, AbsoluteTimeFormat listener) {
        super(itemView);

        // Fails at construction on a null formatter, rather than later, when a date is first
        // bound.
        this.listener = Objects.requireNonNull(listener);

        contentView = itemView.findViewById(R.id.content);
        dateView = itemView.findViewById(R.id.datetime);
        attachmentView = itemView.findViewById(R.id.attachment);
        mediaOverlay = itemView.findViewById(R.id.mediaOverlay);
        attachmentLabel = itemView.findViewById(R.id.attachmentLabel);
        attachmentLayout = itemView.findViewById(R.id.attachmentLayout);
        senderName = "";

        // a11y: the content is read before the timestamp
        dateView.setAccessibilityTraversalBefore(R.id.content);
        // Both attachment views are set to follow the date view in accessibility traversal.
        attachmentView.setAccessibilityTraversalAfter(R.id.datetime);
        attachmentLabel.setAccessibilityTraversalAfter(R.id.datetime);
        dateView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        contentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // The colour is resolved from the row's own theme, so placeholders follow the current
        // theme.
        int placeholderColor = ChannelFlows.resolveThemeColor(itemView.getContext(), R.attr.colorBackgroundAccent);
        this.placeholderDrawable = new ColorDrawable(placeholderColor);

        SharedPreferences preferences = PreferenceHelper.getDefaultSharedPreferences(itemView.getContext());
        // Media animates by default when the preference was never set.
        this.animateMedia = preferences.getBoolean("animateMedia", true);
    }

    public static String describeAttachment(Context context, Attachment attachment) {
        Attachment.Metadata meta = attachment.getMeta();
        String duration;
        // Both checks are needed: the first guards against a missing meta or duration before the
        // value is unboxed, and the second keeps zero or negative durations out of the text.
        if ((meta != null ? meta.getDuration() : null) != null && attachment.getMeta().getDuration() > 0.0F) {
            Object[] args = new Object[3];
            double seconds = attachment.getMeta().getDuration().floatValue();
            // Worked example for 3725.6 seconds: secs = round(3725.6) % 60 = 6, totalSeconds =
            // 3725, minutes = 3725 % 3600 / 60 = 2 and hours = 1, giving "1:02:06 " with a
            // trailing space. Seconds are rounded, while minutes and hours come from the truncated
            // value.
            int secs = MathKt.roundToInt(seconds) % 60;
            int totalSeconds = (int) seconds;
            int minutes = totalSeconds % 3600 / 60;
            args[0] = totalSeconds / 3600;
            args[1] = minutes;
            args[2] = secs;
            duration = String.format("%d:%02d:%02d", Arrays.copyOf(args, 3)).concat(" ");
        } else {
            duration = "";
        }
        // A missing or empty description falls back to the placeholder string, so the result is
        // never empty.
        return StringUtils.concat(duration,
                TextUtils.isEmpty(attachment.getDescription())
                ? context.getString(R.string.description_status_media_no_description_placeholder)
                : attachment.getDescription());
    }

    public final void bind(final CharSequence content,
                     final Attachment attachment,
                     final Date timestamp,
                     String senderName,
                     boolean sentByMe, final ViewEventListener viewEventListener) {
        // Only content and the listener are required; attachment and timestamp may be null.
        Objects.requireNonNull(content);
        Objects.requireNonNull(viewEventListener);
        // These are stored before setDate runs at the end of bind, because setDate builds the date
        // description from them.
        this.senderName = senderName;
        this.sentByMe = sentByMe;

        LinkHelper.linkifyText(contentView, content,
                null, viewEventListener);
        // Empty text hides the content view instead of leaving a blank gap.
        contentView.setVisibility(content.length() == 0 ? View.GONE : View.VISIBLE);
        // The label is hidden on every bind and only the label-only branch shows it again, so a
        // recycled row never keeps an old label.
        attachmentLabel.setVisibility(View.GONE);
        if (attachment == null) {
            // Clears any pending or shown image load, so a recycled row does not show a previous
            // message's media.
            RequestManager e = Glide.with(attachmentView);
            Objects.requireNonNull(e);
            e.clear(attachmentView);
            attachmentLayout.setVisibility(View.GONE);
        } else {
            attachmentLayout.setVisibility(View.VISIBLE);

            // Label-only attachments show a file name instead of an image, so the image view is
            // cleared and hidden.
            if (AttachmentUtils.isLabelOnly(attachment)) {
                RequestManager e = Glide.with(attachmentView);
                Objects.requireNonNull(e);
                e.clear(attachmentView);
                attachmentView.setVisibility(View.GONE);
                mediaOverlay.setVisibility(View.GONE);
                attachmentLabel.setVisibility(View.VISIBLE);

                Uri attachmentUrl = Uri.parse(attachment.getUrl());

                // The label text comes from the file name at the end of the attachment URL; the
                // flag tells applyDescription whether the attachment is audio.
                AttachmentUtils.applyDescription(attachmentLabel, AttachmentUtils.fileNameFromUri(attachmentUrl, null),
                        attachment.getType() == Attachment.Type.AUDIO);

                String actionViewMediaString =
                        attachmentLabel.getContext().getString(R.string.action_view_media);

                CharSequence buttonLabel = attachmentLabel.getContentDescription();

                String contentDescription;
                String attachmentDescription = describeAttachment(attachmentLabel.getContext(), attachment);
                // The description part is added only when there is a non-blank description or a
                // positive duration. Otherwise describeAttachment would return just the
                // placeholder text, and that is left out.
                if ((attachment.getDescription() == null || StringUtils2.isBlank(attachment.getDescription())) &&
                        !(attachment.getMeta() != null && attachment.getMeta().getDuration() != null
                                && attachment.getMeta().getDuration() > 0)) {
                    contentDescription = null;
                } else {
                    contentDescription = attachmentDescription;
                }
                // listOfNotNull drops a null description part and a null label description, so the
                // joined text has no empty slots between the commas.
                List strings = ArrayUtils.listOfNotNull(new CharSequence[] {actionViewMediaString, buttonLabel, contentDescription});
                attachmentLabel.setContentDescription(
                        CollectionUtils.joinToString(strings, ", ", null, null, null, 62));

                // This branch passes false to DelegatingClickListener, while the image branch
                // passes true.
                attachmentLabel.setOnClickListener(new DelegatingClickListener(this, viewEventListener, false));
                // Both branches wire the same long-press toast.
                attachmentLabel.setOnLongClickListener(v -> onAttachmentLongClick(v, attachment));

            } else {
                String previewUrl = attachment.getPreviewUrl();
                attachmentView.setVisibility(View.VISIBLE);

                String actionViewMediaString =
                        attachmentView.getContext().getString(R.string.action_view_media);
                String attachTypeStr =
                        attachmentView.getContext().getString(attachment.getDescriptionRes());
                String attachmentDescription = describeAttachment(attachmentView.getContext(), attachment);
                // Unlike the label branch, all three parts are always present here, because
                // describeAttachment never returns an empty string.
                List strings = ListUtils.listOf(new CharSequence[] {actionViewMediaString, attachTypeStr, attachmentDescription});
                attachmentView.setContentDescription(
                        CollectionUtils.joinToString(strings, ", ", null, null, null, 62));
                attachmentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                Attachment.Metadata meta = attachment.getMeta();
                // There are three load paths. With no preview URL, the placeholder drawable itself
                // is loaded. With a focus point, the point is set on the view before loading.
                // Otherwise the view is reset before the preview loads.
                if (TextUtils.isEmpty(previewUrl)) {
                    attachmentView.reset();
                    RequestBuilder request = Glide.with(attachmentView).load(placeholderDrawable);
                    Objects.requireNonNull(request);
                    RequestBuilder placeholder = (RequestBuilder) request.centerInside();
                    // ImageTransitionFactory's kind 19, written out as its other callers do: the drawable as it is.
                    Utils.loadIntoImageView(placeholder, attachmentView, drawable -> drawable);
                } else if (meta != null && meta.getFocus() != null) {
                    attachmentView.setFocalPoint(meta.getFocus());
                    RequestBuilder req = Glide.with(attachmentView).load(previewUrl);
                    Objects.requireNonNull(req);
                    // Animation follows the animateMedia preference read at construction, and the
                    // placeholder drawable stays up until the preview arrives.
                    req = (RequestBuilder) ((RequestBuilder) AvatarLoader.withAnimation(req, animateMedia)
                            .placeholder(placeholderDrawable)).centerInside();
                    Utils.loadIntoImageView(CoroutineUtils.withImageRetry(req, attachmentView, true), attachmentView,
                            drawable -> drawable);
                } else {
                    attachmentView.reset();
                    RequestBuilder req = Glide.with(attachmentView).load(previewUrl);
                    Objects.requireNonNull(req);
                    req = (RequestBuilder) ((RequestBuilder) AvatarLoader.withAnimation(req, animateMedia)
                            .placeholder(placeholderDrawable)).centerInside();
                    Utils.loadIntoImageView(CoroutineUtils.withImageRetry(req, attachmentView, true), attachmentView,
                            drawable -> drawable);
                }
                Attachment.Type actualType = attachment.getType();
                // A null type would throw here, because a switch on an enum reads its ordinal.
                switch (actualType) {
                    case VIDEO:
                    case GIFV:
                        // Only VIDEO and GIFV show the overlay. Every other type hides it, which
                        // also clears the overlay left on a recycled row.
                        mediaOverlay.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mediaOverlay.setVisibility(View.GONE);
                }
                attachmentView.setOnClickListener(new DelegatingClickListener(this, viewEventListener, true));
                attachmentView.setOnLongClickListener(v -> onAttachmentLongClick(v, attachment));
            }
        }
        // Runs after every branch, once senderName and sentByMe are already set.
        setDate(timestamp);
    }

    public final void setDate(Date dateTime) {
        // A null date blanks and hides the date view and removes its spoken description.
        if (dateTime == null) {
            setDateText("");
            dateView.setContentDescription(null);
        } else {
            setDateText(AbsoluteTimeFormat.formatNow(listener, dateTime));
            View itemView = this.itemView;
            // The full date is the medium date and the time joined as "<date>, <time>", each in
            // the device's date and time format.
            String fullDate = StringUtils.concat3(DateFormat.getMediumDateFormat(itemView.getContext()).format(dateTime), ", ", DateFormat.getTimeFormat(itemView.getContext()).format(dateTime));
            // The sent wording needs only the date; the received wording also names the sender.
            String contentDescription = sentByMe ?
                    itemView.getContext().getString(R.string.chat_message_sent, fullDate) :
                    itemView.getContext().getString(R.string.chat_message_received, senderName, fullDate);
            dateView.setContentDescription(contentDescription);
        }
    }

    public final void setDateText(String dateString) {
        dateView.setText(dateString);
        // An empty string hides the view, so setDate(null) leaves no blank space.
        dateView.setVisibility(dateString.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * MultiActionLongClickListener's kind 0, written out (that class waits on its other kinds'
     * classes): a long press shows the attachment's description.
     */
    private static boolean onAttachmentLongClick(View view, Attachment attachment) {
        // Returning true marks the long press as handled, so no click follows it.
        Toast.makeText(view.getContext(), describeAttachment(view.getContext(), attachment), Toast.LENGTH_LONG).show();
        return true;
    }
}
