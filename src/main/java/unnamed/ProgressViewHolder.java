/*
 * Holder for a progress text view in a media preview list. It sizes the view to the adapter's
 * square preview size with margins, centers a single line of 16sp text and lets long text scroll
 * as a marquee.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.compose.view.ProgressTextView;

import social.ree.chudsky.R;

public final class ProgressViewHolder extends ItemViewHolder {
   public final ProgressTextView progressView;

   public ProgressViewHolder(MediaPreviewAdapter adapter, ProgressTextView view) {
      super(view);
      this.progressView = view;
      // Width and height both use previewSize, so each item is square.
      ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(adapter.previewSize, adapter.previewSize);
      Resources resources = view.getContext().getResources();
      int margin = resources.getDimensionPixelSize(R.dimen.compose_media_preview_margin);
      // The top margin is 0, left and right share one margin, and the bottom uses a separate
      // dimension.
      params.setMargins(margin, 0, margin, view.getContext().getResources().getDimensionPixelSize(R.dimen.compose_media_preview_margin_bottom));
      view.setLayoutParams(params);
      // 17 is Gravity.CENTER.
      view.setGravity(17);
      view.setHorizontallyScrolling(true);
      view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      // -1 repeats the marquee forever; the setSelected(true) call below is what lets the marquee
      // run without focus.
      view.setMarqueeRepeatLimit(-1);
      view.setSingleLine();
      view.setSelected(true);
      view.setTextSize(16.0F);
      // A tap opens the adapter's menu for the row.
      view.setOnClickListener(new MediaMenuClickListener(adapter, this));
      // view.setOnLongClickListener(new ChatLongClickListener(adapter, this, (byte)5)); (ChatLongClickListener: its kind 5 has no file)
   }
}
