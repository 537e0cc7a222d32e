/*
 * Builds a text label for a media attachment: an optional H:MM:SS duration prefix followed by the
 * attachment's description, or a placeholder string when it has none, joined by
 * StringUtils.joinLabel.
 */
package unnamed;

import android.content.Context;

import com.fenbevex.tusky.entity.Attachment;

import java.util.Arrays;

import social.ree.chudsky.R;

public abstract class AttachmentLabels {
    public static String buildLabel(Context context, Attachment attachment) {
        Attachment.Metadata metadata = attachment.getMetadata();
        String duration = "";
        Float f = null;
        if (metadata != null) {
            f = metadata.getDuration();
        }
        // Only a positive duration adds a prefix; missing metadata, a null duration or zero leaves
        // the prefix empty.
        if (f != null && f.floatValue() > 0.0f) {
            Object[] parts = new Object[3];
            double seconds = f.floatValue();
            // For 3725.6 seconds: hours 3725 / 3600 = 1, minutes (3725 % 3600) / 60 = 2, seconds
            // round(3725.6) = 3726 % 60 = 6, giving "1:02:06 " with a trailing space.
            parts[0] = Integer.valueOf(((int) seconds) / 3600);
            parts[1] = Integer.valueOf(((int) seconds) % 3600) / 60;
            parts[2] = Integer.valueOf(((int) Math.round(seconds)) % 60);
            duration = String.format("%d:%02d:%02d", Arrays.copyOf(parts, 3)) + ' ';
        }
        String description = attachment.getDescription();
        // Both a null and an empty description fall back to the placeholder resource.
        if (description == null || description.length() == 0) {
            description = context.getString(R.string.description_status_media_no_description_placeholder);
        } else {
            description = attachment.getDescription();
        }
        return StringUtils.joinLabel(duration, description);
    }
}
