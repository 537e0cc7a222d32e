/*
 * Paged RecyclerView adapter for a custom-emoji picker grid. Each row shows the shortcode split at
 * '@' into name and source, is dimmed when isEnabled rejects the emoji, and is marked favorite
 * when similarityChecker matches any entry of recentEmojis. Emoji images load only while
 * showFavorites is true and the holder is attached to the window. boundHolders and attachedHolders
 * follow holders through bind, attach, detach and recycle, so setShowFavorites can load or clear
 * images on every bound row at once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import social.ree.chudsky.R;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class EmojiPickerAdapter extends PagingAdapterBase {

    public final EmojiActionHandler favoriteAction;
    public final boolean compact;
    public final fz2 menuItemsProvider;
    public final int disabledMessageRes;
    /**
     * Gates image loading for attached holders; change it through setShowFavorites so bound rows
     * are refreshed.
     */
    public boolean showFavorites;
    public final fz2 tagsProvider;
    public final BinaryOperation similarityChecker;
    public final EmptySets excludedTags;
    /**
     * Entries that hasSimilarFavorite compares against; it starts empty, so no emoji counts as
     * favorite until it is assigned.
     */
    public List recentEmojis;
    public final fz2 isEnabled;
    public final EmojiActionHandler secondaryAction;
    /**
     * Holders bound and not yet recycled; setShowFavorites walks this set.
     */
    public final LinkedHashSet boundHolders;
    /**
     * Holders currently attached to the window; an image loads only for members.
     */
    public final LinkedHashSet attachedHolders;

    public EmojiPickerAdapter(boolean compact, EmojiActionHandler item, EmojiActionHandler item2, int disabledMessageRes, EmojiActionHandler item3,
                              fz2 item4, BinaryOperation item5, fz2 item6)
    {
        // The parameters map in order to favoriteAction, isEnabled, disabledMessageRes,
        // secondaryAction, tagsProvider, similarityChecker and menuItemsProvider.
        super(DiffCallback.EMOJI_ITEM);
        this.compact = compact;
        this.favoriteAction = item;
        this.isEnabled = item2;
        this.disabledMessageRes = disabledMessageRes;
        this.secondaryAction = item3;
        this.tagsProvider = item4;
        this.similarityChecker = item5;
        this.menuItemsProvider = item6;
        this.excludedTags = EmptySets.INSTANCE;
        this.recentEmojis = KotlinEmptyList.INSTANCE;
        this.boundHolders = new LinkedHashSet();
        this.attachedHolders = new LinkedHashSet();
    }

    /**
     * Shows the menu anchored at the row. The favorite action is null when favoriteAction is null,
     * its label reads remove or add according to hasSimilarFavorite, and the extra entries come
     * from menuItemsProvider.
     */
    public static final void showItemMenu(EmojiViewHolder holder, CustomEmoji2 emoji, EmojiPickerAdapter adapter) {
        View anchor = holder.itemView;
        anchor.getClass();
        DeferredAction4 action = adapter.favoriteAction == null ? null
                : new DeferredAction4(adapter.favoriteAction, emoji, (byte) 9);
        String label = anchor.getContext().getString(adapter.hasSimilarFavorite(emoji) ?
                R.string.emoji_remove_favorite : R.string.emoji_add_favorite);
        List items = (List) adapter.menuItemsProvider.invoke(emoji);
        WindowMetricsHelper.showEmojiMenu(anchor, emoji, action, label, items);
    }

    public final void bindHolder(EmojiViewHolder holder, int position) {
        EmojiPickerItemBinding binding = holder.binding;
        TextView textView = binding.emojiSource;
        View view = holder.itemView;
        CustomEmoji2 emoji = (CustomEmoji2) getItem(position);
        holder.emoji = emoji;
        // The emoji is stored on the holder first, so showEmojiPreview can read it, and the holder
        // is registered even when it is not attached yet.
        this.boundHolders.add(holder);
        // Loads the image now only if the holder is already attached; otherwise
        // onViewAttachedToWindow loads it later.
        if (this.showFavorites && this.attachedHolders.contains(holder)) {
            this.showEmojiPreview(holder);
        }
        // The part before '@' becomes the name and the part after it the source, whose row is
        // hidden when the shortcode has no '@'.
        binding.emojiName.setText(StringUtils2.substringBefore(emoji.getShortcode(), '@'));
        textView.setText(StringUtils2.substringAfter(emoji.getShortcode(), '@', ""));
        textView.setVisibility(StringUtils2.contains(emoji.getShortcode(), '@') ? View.VISIBLE : View.GONE);
        // Disabled emojis keep their listeners but are drawn at 45% opacity.
        view.setAlpha(((Boolean) this.isEnabled.invoke(emoji)).booleanValue() ? 1.0F : 0.45F);
        view.setContentDescription(":" + emoji.getShortcode() + ":");
        view.setOnClickListener(new EmojiSecondaryClickListener(this, emoji));
        view.setOnLongClickListener(new StatusLongClickListener(holder, emoji, this, (byte) 2));
        String actionLabel = view.getContext().getString(R.string.emoji_options);
        // Re-labels the long-click accessibility action as emoji options so that it runs the menu
        // action.
        ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK, actionLabel, new EmojiMenuAccessibilityAction(holder, emoji, this));
        // Selection, badge and state description are set last, by the routine that payload-only
        // rebinds also use.
        this.updateHolderState(holder, emoji);
    }

    /**
     * Marks the row selected and shows the badge on a favorite match. The state description takes
     * the disabled message first, then the favorites label, and is null for an enabled emoji that
     * is not a favorite.
     */
    public final void updateHolderState(EmojiViewHolder holder, CustomEmoji2 emoji) {
        boolean isFavorite = this.hasSimilarFavorite(emoji);
        View view = holder.itemView;
        view.setSelected(isFavorite);
        holder.binding.favoriteBadge.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
        String stateDescription = !((Boolean) this.isEnabled.invoke(emoji)).booleanValue() ? view.getContext().getString(this.disabledMessageRes) : isFavorite ? view.getContext().getString(R.string.emoji_favorites) : null;
        ViewCompat.setStateDescription(view, stateDescription);
    }

    /** The page's emojis, as its view model gives them (ConditionalStartBlock), and the task run once they are committed. */
    public final void setEmojiList(List emojis, Runnable committed) {
        submitList(emojis, committed);
    }

    /**
     * Returns true at the first entry of recentEmojis for which similarityChecker accepts the pair
     * (emoji, entry), in list order. For example, with entries [a, b] it checks (emoji, a) and
     * then (emoji, b); an empty list gives false.
     */
    public final boolean hasSimilarFavorite(CustomEmoji2 emoji) {
        Iterable tags = (Iterable) this.tagsProvider.invoke(emoji);
        if (!(tags instanceof Collection) || !((Collection) tags).isEmpty()) {
            for (String tag : (Iterable<String>) tags) {
                this.excludedTags.getClass();
            }
        }
        List favorites = this.recentEmojis;
        if (favorites == null || !favorites.isEmpty()) {
            for (CustomEmoji2 fav : (List<CustomEmoji2>) favorites) {
                boolean match = ((Boolean) this.similarityChecker.combine(emoji, fav)).booleanValue();
                if (match) return true;
            }
        }
        return false;
    }

    public final void setShowFavorites(boolean show) {
        // An unchanged value returns early, so repeated calls don't reload or clear images.
        if (this.showFavorites == show) return;
        this.showFavorites = show;
        Iterator iterator = this.boundHolders.iterator();
        while (iterator.hasNext()) {
            EmojiViewHolder holder = (EmojiViewHolder) iterator.next();
            // Turning on loads images only for attached holders; turning off, or a detached
            // holder, clears the image view.
            if (show && this.attachedHolders.contains(holder)) {
                this.showEmojiPreview(holder);
            } else {
                EmojiUtils.unbindEmojiImage(holder.binding.emojiImage);
            }
        }
    }

    public final void showEmojiPreview(EmojiViewHolder holder) {
        CustomEmoji2 emoji = holder.emoji;
        // A recycled holder has its emoji cleared to null, so nothing loads for it.
        if (emoji == null) return;
        EmojiUtils.bindEmojiImage(emoji, holder.binding.emojiImage, this.compact);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EmojiViewHolder holder = (EmojiViewHolder) viewHolder;
        bindHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        EmojiViewHolder holder = (EmojiViewHolder) viewHolder;
        // A non-empty payload is treated as a change of state only: text, listeners and image are
        // not rebound.
        if (!payloads.isEmpty()) {
            Object item = getItem(position);
            CustomEmoji2 emoji = (CustomEmoji2) item;
            updateHolderState(holder, emoji);
        } else {
            bindHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Looks up the four required child views in turn; viewId tracks the one being looked up,
        // so the failure message names the missing view.
        View inflatedView = ViewHelpers.inflateView(parent, R.layout.item_emoji_custom_picker, parent, false);
        int viewId = R.id.composeEmojiButton;
        ImageView viewSearch = (ImageView)DrawerUtils.findChildView(inflatedView, R.id.composeEmojiButton);
        if (viewSearch != null) {
            viewId = R.id.emoji_name;
            TextView viewClearSearch = (TextView)DrawerUtils.findChildView(inflatedView, R.id.emoji_name);
            if (viewClearSearch != null) {
                viewId = R.id.emoji_source;
                TextView viewSourceLabel = (TextView)DrawerUtils.findChildView(inflatedView, R.id.emoji_source);
                if (viewSourceLabel != null) {
                    viewId = R.id.favorite_badge;
                    ImageView viewMenu = (ImageView)DrawerUtils.findChildView(inflatedView, R.id.favorite_badge);
                    if (viewMenu != null) {
                        return new EmojiViewHolder(
                                new EmojiPickerItemBinding(
                                        (LinearLayout)inflatedView, viewSearch,
                                        viewClearSearch, viewSourceLabel, viewMenu
                                )
                        );
                    }
                }
            }
        }
        // Reached when any lookup returns null, with viewId naming that view's resource.
        ErrorReporter.fail("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(viewId)));
        return null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        EmojiViewHolder holder = (EmojiViewHolder)viewHolder;
        this.attachedHolders.add(holder);
        if (this.showFavorites) {
            this.showEmojiPreview(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        EmojiViewHolder holder = (EmojiViewHolder)viewHolder;
        this.attachedHolders.remove(holder);
        // The image is released whenever a row leaves the window, whatever showFavorites is.
        EmojiUtils.unbindEmojiImage(holder.binding.emojiImage);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        EmojiViewHolder holder = ((EmojiViewHolder)viewHolder);
        holder.getClass();
        // Dropping the holder from both sets and clearing its emoji keeps setShowFavorites and
        // showEmojiPreview from loading an image for stale content.
        this.boundHolders.remove(holder);
        this.attachedHolders.remove(holder);
        holder.emoji = null;
        EmojiUtils.unbindEmojiImage(holder.binding.emojiImage);
    }
}
