package unnamed;

import android.net.Uri;
import android.widget.TextView;

import com.fenbevex.tusky.entity.Attachment;

import social.ree.chudsky.R;

/** Attachment labels. */
public final class AttachmentUtils {
   private AttachmentUtils() {
   }

   /** Shows an attachment's description as the text, above the audio sign where it is audio. */
   public static void applyDescription(TextView view, String description, boolean isAudio) {
      view.setText(description);
      view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, isAudio ? R.drawable.ic_music_box_preview_24dp : 0, 0, 0);
   }

   /** Attachments with no picture to preview (audio, unknown files) show as a label. */
   public static boolean isLabelOnly(Attachment attachment) {
      return attachment.getType() == Attachment.Type.AUDIO || attachment.getType() == Attachment.Type.UNKNOWN;
   }

   /** The file name an address ends in, else the fallback. */
   public static String fileNameFromUri(Uri uri, String fallback) {
      String name = uri.getLastPathSegment();
      return name != null ? name : fallback;
   }
}
