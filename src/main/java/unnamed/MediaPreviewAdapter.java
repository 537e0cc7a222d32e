/*
 * Adapter that shows previews of queued compose attachments in a RecyclerView. updateItems diffs
 * the old and new lists, swaps the list in and dispatches the changes; when the order of local ids
 * also changed, it asks every row to rebind with the lock object as payload. The three-argument
 * onBindViewHolder sees that payload and runs only bindPreview, which refreshes the position
 * number and accessibility texts without reloading the image. Any other bind also loads the image
 * through Glide. Item type 2 maps to view type 3, which gets a text holder; every other view type
 * gets an image holder.
 */
package unnamed;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.compose.view.ProgressImageView;
import com.fenbevex.tusky.components.compose.view.ProgressTextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import social.ree.chudsky.R;

public final class MediaPreviewAdapter extends RecyclerView.Adapter {
   public final Function1 onEditCaption;
   /**
    * Pixel size read once in the constructor from compose_media_preview_size.
    */
   public final int previewSize;
   /**
    * Identity token used only as a bind payload; the payload bind compares it by reference, so a
    * fresh object per adapter never matches a foreign payload.
    */
   public final Object lock;
   public final Function1 onDescriptionChanged;
   /**
    * Replaced as a whole by updateItems and never mutated here; starts as EmptyList.
    */
   public List items;
   public final Function2 moveCallback;
   public Function1 pendingRemove;
   public final Function1 onRemoveMedia;

   public final void updateItems(final List list) {
      final List items = this.items;
      // The diff is taken against the old list before the field is swapped, with move detection
      // on. The swap must come before dispatchUpdatesTo, because the binds that follow read
      // this.items by position.
      final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PhotoDiffCallback(items, list, this), true);
      this.items = list;
      diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
      final ArrayList<Long> list2 = new ArrayList<>(CollectionUtils2.sizeOrDefault((Iterable<?>)items, 10));
      final Iterator<QueuedMedia> iterator = items.iterator();
      while (iterator.hasNext()) {
         list2.add(iterator.next().localId);
      }
      final ArrayList<Long> list3 = new ArrayList<>(CollectionUtils2.sizeOrDefault((Iterable<?>)list, 10));
      final Iterator<QueuedMedia> iterator2 = list.iterator();
      while (iterator2.hasNext()) {
         list3.add(iterator2.next().localId);
      }
      // Only the order or the set of attachments changed: rebind the position texts
      if (!list2.equals(list3)) {
         // A move or insert does not rebind rows that stay, so their numbers would go stale.
         // Example: ids [1, 2] become [2, 1], the lists differ, and rows 0 and 1 rebind with the
         // payload.
         this.notifyItemRangeChanged(0, this.items.size(), this.lock);
      }
   }

   @Override
   public final void onBindViewHolder(final RecyclerView.ViewHolder baseViewHolder, final int n) {
      this.bindPreview(baseViewHolder, n);
      if (baseViewHolder instanceof ImagePreviewHolder) {
         final ProgressImageView progressImage = ((ImagePreviewHolder)baseViewHolder).progressImage;
         final Uri uri = ((QueuedMedia)this.items.get(n)).uri;
         // Loads the attachment uri as a Drawable with the DEFAULT disk cache strategy; GIF
         // animation is switched off, so the preview stays still.
         final RequestBuilder request = (RequestBuilder)Glide.with(progressImage).as(Drawable.class).load(uri).diskCacheStrategy(CacheStrategies.DEFAULT);
         ((RequestBuilder)request.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)).into(progressImage);
      }
   }

   @Override
   public final void onBindViewHolder(final RecyclerView.ViewHolder baseViewHolder, final int n, final List list) {
      // Throws NullPointerException on a null payload list.
      list.getClass();
      if (!list.isEmpty()) {
         final Iterator<?> iterator = list.iterator();
         // One payload other than lock is enough to force the full bind. Only when every payload
         // is lock does bindPreview run alone and keep the loaded image. An empty list takes the
         // full bind below.
         while (iterator.hasNext()) {
            if (iterator.next() != this.lock) {
               this.onBindViewHolder(baseViewHolder, n);
               return;
            }
         }
         this.bindPreview(baseViewHolder, n);
         return;
      }
      this.onBindViewHolder(baseViewHolder, n);
   }

   public final void bindPreview(final RecyclerView.ViewHolder baseViewHolder, final int n) {
      final QueuedMedia actionItem = (QueuedMedia)this.items.get(n);
      // Both names read the same field, so every branch below leaves s equal to that description,
      // null included.
      final String caption = actionItem.description;
      final boolean uploading = actionItem.uploading;
      final String description = actionItem.description;
      String s;
      if (caption != null) {
         if (StringUtils2.isBlank((CharSequence)caption)) {
            s = null;
         }
         else {
            s = caption;
         }
         if (s != null) {
            s = caption;
         }
         else {
            s = description;
         }
      }
      else {
         s = description;
      }
      final Context context = baseViewHolder.itemView.getContext();
      final Object[] args = new Object[3];
      // The label is 1-based: position 0 is shown as 1.
      final int n2 = n + 1;
      args[0] = n2;
      args[1] = this.items.size();
      args[2] = s;
      // Arguments are position, total and label; for example, the third of four items gives (3, 4,
      // label).
      final String string = context.getString(R.string.compose_media_position, args);
      string.getClass();
      if (baseViewHolder instanceof ProgressViewHolder) {
         final ProgressTextView progressView = ((ProgressViewHolder)baseViewHolder).progressView;
         // Items of type 2 and type 3 both get this holder (see getItemViewType), but only type 2
         // passes true.
         AttachmentUtils.applyDescription((TextView)progressView, description, actionItem.type == 2);
         // Checked when the description is non-empty; a blank but non-empty description still
         // counts as checked.
         progressView.setChecked(!(caption == null || caption.length() == 0));
         progressView.setProgress(uploading ? 0 : -1);
         progressView.setContentDescription((CharSequence)string);
      }
      else if (baseViewHolder instanceof ImagePreviewHolder) {
         final ImagePreviewHolder imagePreviewHolder = (ImagePreviewHolder)baseViewHolder;
         final TextView positionText = imagePreviewHolder.positionText;
         final ProgressImageView progressImage = imagePreviewHolder.progressImage;
         progressImage.setChecked(!(caption == null || caption.length() == 0));
         progressImage.setProgress(uploading ? 0 : -1);
         progressImage.setContentDescription((CharSequence)string);
         imagePreviewHolder.descriptionButton.setContentDescription((CharSequence)progressImage.getContext().getString(R.string.compose_preview_image_description, new Object[] { s }));
         // 8 is View.GONE and 0 is View.VISIBLE, so the number is hidden when there is only one
         // attachment.
         positionText.setVisibility((this.items.size() <= 1) ? 8 : 0);
         // Formats the 1-based number with the default locale's digits.
         positionText.setText((CharSequence)NumberFormat.getIntegerInstance().format((long)n2));
      }
   }

   public final void showPopupMenu(final View view, final int n) {
      // When nothing is found at n, no menu is shown.
      final QueuedMedia buildPopupMenuItem = (QueuedMedia)CollectionUtils.getOrNull(n, this.items);
      if (buildPopupMenuItem == null) {
         return;
      }
      final PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
      popupMenu.getMenu().add(0, 1, 0, R.string.action_set_caption);
      popupMenu.getMenu().add(0, 2, 0, R.string.action_remove);
      // The neighbours are looked up so the menu can offer moves and the listener can swap with
      // them. For the first of three items, orNull is null and only "move later" is added.
      final QueuedMedia orNull = (QueuedMedia)CollectionUtils.getOrNull(n - 1, this.items);
      final QueuedMedia orNull2 = (QueuedMedia)CollectionUtils.getOrNull(n + 1, this.items);
      // Move entries need a move callback and a neighbour on that side; entries 1 to 4 are
      // caption, remove, earlier and later.
      if (this.moveCallback != null) {
         if (orNull != null) {
            popupMenu.getMenu().add(0, 3, 0, R.string.compose_media_move_earlier);
         }
         if (orNull2 != null) {
            popupMenu.getMenu().add(0, 4, 0, R.string.compose_media_move_later);
         }
      }
      popupMenu.setOnMenuItemClickListener(new PopupItemListener(this, buildPopupMenuItem, orNull, orNull2));
      popupMenu.show();
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final int getItemViewType(final int n) {
      // Type 2 becomes view type 3; any other type is passed through, so a type 0 item has view
      // type 0.
      final int type = ((QueuedMedia)this.items.get(n)).type;
      int n2;
      if (type == 2) {
         n2 = 3;
      }
      else {
         n2 = type;
      }
      return n2;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
      // View type 3 gets a ProgressTextView holder; every other view type gets an image holder
      // wrapped in a new FrameLayout.
      if (n == 3) {
         return new ProgressViewHolder(this, new ProgressTextView(Objects.requireNonNull(viewGroup.getContext())));
      }
      return new ImagePreviewHolder(this, new FrameLayout(viewGroup.getContext()));
   }

   public MediaPreviewAdapter(final ComposeActivity composeActivity, final Function1 onEditCaption, final Function1 onRemoveMedia, final Function1 onDescriptionChanged, final Function2 moveCallback) {
      this.onEditCaption = onEditCaption;
      this.onRemoveMedia = onRemoveMedia;
      this.onDescriptionChanged = onDescriptionChanged;
      this.moveCallback = moveCallback;
      this.lock = new Object();
      this.items = (List)EmptyList.INSTANCE;
      this.previewSize = composeActivity.getResources().getDimensionPixelSize(R.dimen.compose_media_preview_size);
   }
}
