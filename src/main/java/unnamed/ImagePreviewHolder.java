/*
 * Builds a compose-screen preview cell in code, without a layout file. The passed frame becomes a
 * square of the adapter's previewSize with margins, a ProgressImageView filling it and a position
 * label in its top-start corner. A tap on the frame opens the adapter's popup menu, anchored on
 * the image, for the holder's current position.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.compose.view.ProgressImageView;

import social.ree.chudsky.R;

/**
 * A queued image or video on the compose screen: its picture, its position among the attachments
 * and the frame around them that names the preview; a tap opens the adapter's menu for it.
 */
public final class ImagePreviewHolder extends ItemViewHolder {
   public final ProgressImageView progressImage;
   public final TextView positionText;
   public final FrameLayout descriptionButton;

   public ImagePreviewHolder(MediaPreviewAdapter adapter, FrameLayout frame) {
      super(frame);
      // The description button is the frame itself, so it shares the frame's size, margins and tap
      // listener.
      this.descriptionButton = frame;
      // The cell is square, previewSize wide and tall; these are RecyclerView.LayoutParams because
      // the frame is a row of the adapter's list.
      ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(adapter.previewSize, adapter.previewSize);
      Resources resources = frame.getResources();
      int margin = resources.getDimensionPixelSize(R.dimen.compose_media_preview_margin);
      // The margins are equal left and right, with none on top and a separate bottom size.
      params.setMargins(margin, 0, margin, resources.getDimensionPixelSize(R.dimen.compose_media_preview_margin_bottom));
      frame.setLayoutParams(params);
      this.progressImage = new ProgressImageView(frame.getContext());
      this.progressImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // The image is added before the label, so the label draws over it.
      frame.addView(this.progressImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      this.positionText = new TextView(frame.getContext());
      frame.addView(this.positionText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
      // The position is read at tap time, not here, so the menu follows the row after items move.
      frame.setOnClickListener(view -> adapter.showPopupMenu(this.progressImage, this.getBindingAdapterPosition()));
   }
}
