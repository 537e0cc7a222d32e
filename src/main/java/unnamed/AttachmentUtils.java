package unnamed;

import android.widget.TextView;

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
}
