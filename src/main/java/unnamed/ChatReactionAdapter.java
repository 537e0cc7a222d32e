/*
 * Serves two RecyclerView lists from one adapter, chosen by kind: the five-argument constructor
 * makes a chat list (our messages, their messages, outgoing items whose date slot shows sending or
 * failed, and load-more gaps), and the no-argument constructor makes a list of emoji reaction
 * buttons. Every override switches on kind, and the untyped fields items, listener, userId, extra
 * and helper hold different types per kind, so each branch's casts only hold for the constructor
 * that was used. For chat, getItemViewType picks a layout, onCreateViewHolder inflates it and
 * bindViewHolder fills it. For reactions, submitItems swaps the list, while the attach, detach and
 * recycle hooks manage the attach listener, the coroutine scope and pending emoji image loads.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiButton;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.view.LoadMoreView;

import java.util.List;
import java.util.Objects;

import social.ree.chudsky.R;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ChatReactionAdapter extends RecyclerView.Adapter {
    // 0: chat messages, 1: emoji reactions
    public final byte kind;
    /**
     * Chat kind: an AdapterCallback read through getItem and size. Reaction kind: a List of
     * EmojiReaction.
     */
    public Object items;
    /**
     * Chat kind: compared with each LastStatus.ownerId to tell our messages from theirs. Reaction
     * kind: starts as "" and is handed to each button's click listener.
     */
    public String userId;
    /**
     * Chat kind: the ChatActivity that receives load-more and message callbacks. Reaction kind:
     * the ListenerSink given to click listeners, and it may be null.
     */
    public Object listener;
    /**
     * Chat kind: the remote id passed to every full message bind. Reaction kind: read as a
     * CoroutineScope that detach cancels and clears.
     */
    public Object extra;
    /**
     * Chat kind: the AbsoluteTimeFormat given to each message view holder. Reaction kind: the
     * AttachStateListener registered while attached to a RecyclerView.
     */
    public Object helper;

    public ChatReactionAdapter(AdapterCallback page, ChatActivity activity, String statusId, String remoteId, AbsoluteTimeFormat callback) {
        super();
        // Throws NullPointerException when statusId is null. page, activity, remoteId and callback
        // are stored unchecked.
        statusId.getClass();
        this.kind = 0;
        this.items = page;
        this.listener = activity;
        this.userId = statusId;
        this.extra = remoteId;
        this.helper = callback;
    }

    /**
     * Handles three cases in order and returns after the first match: load-more gaps, outgoing
     * attachment items, then ordinary messages. A null or empty collection means a full bind, and
     * a non-empty one means a partial update.
     */
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<?> collection) {
        ChatActivity chatActivity = (ChatActivity) this.listener;
        Comparable11 chatItem = (Comparable11) ((AdapterCallback) this.items).getItem(position);
        if (viewHolder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) viewHolder;
            boolean loading = ((LoadingGap) chatItem).loading;
            // Wraps ChatActivity.onLoadMore(int) as a callback and pairs it with the holder in the
            // click listener.
            MethodReference onLoadMore = new MethodReference(1, chatActivity, ViewEventListener.class, "onLoadMore", "onLoadMore(I)V", 0, (byte) 7);
            LoadMoreView loadMoreView = loadMoreHolder.loadMoreView;
            loadMoreView.setLoading(loading);
            loadMoreView.setOnClickListener(new LoadMoreClickListener(loadMoreHolder, onLoadMore));
            return;
        }
        boolean isMessage = viewHolder instanceof ChatMessageViewHolder;
        // The outgoing item is bound with no date, an empty remote id and ourMessage true. This
        // matches getItemViewType, which gives AttachmentItem type 0, the our-message layout.
        if (isMessage && chatItem instanceof AttachmentItem) {
            ChatMessageViewHolder chatMessageHolder = (ChatMessageViewHolder) viewHolder;
            AttachmentItem attachmentItem = (AttachmentItem) chatItem;
            chatMessageHolder.bind(attachmentItem.url, attachmentItem.attachment, null, "", true, chatActivity);
            // A true sensitive flag shows the outbox_failed text. Otherwise the item shows
            // shoutbox_sending.
            String string = chatMessageHolder.itemView.getContext().getString(attachmentItem.sensitive ? R.string.outbox_failed : R.string.shoutbox_sending);
            string.getClass();
            chatMessageHolder.setDateText(string);
            // The content description is set to the same text, so accessibility services read the
            // status where the date would be.
            chatMessageHolder.dateView.setContentDescription(string);
            return;
        }
        if (isMessage) {
            ChatMessageViewHolder chatMessageHolder = (ChatMessageViewHolder) viewHolder;
            LastStatus lastStatus = (LastStatus) chatItem;
            Object payload;
            // Only the first payload is examined, and any others in the collection are ignored.
            if (collection != null && !collection.isEmpty()) {
                payload = collection.get(0);
            } else {
                payload = null;
            }
            String remoteId = (String) this.extra;
            boolean ourMessage = StringUtils.equalsNullSafe(lastStatus.ownerId, this.userId);
            if (payload == null) {
                Spanned text = lastStatus.text;
                // On a full bind, emojis are replaced in the text using the status's emoji list. A
                // null text binds as "".
                chatMessageHolder.bind(text != null ? EmojiUtils.replaceEmojis(text, lastStatus.emojis, chatMessageHolder.contentView) : "", lastStatus.attachment, lastStatus.date, remoteId, ourMessage, chatActivity);
                return;
            }
            // On a partial bind, the payload is a List of change names. Only "created" refreshes
            // the date, so ["created"] updates just the date view. Other names, or a payload that
            // is not a List, leave the view untouched.
            if (payload instanceof List) {
                for (Object change : (List) payload) {
                    if ("created".equals(change)) {
                        chatMessageHolder.setDate(lastStatus.date);
                    }
                }
            }
        }
    }

    /**
     * Reaches only the children currently laid out, from getChildCount. Recycled buttons are
     * cancelled in onViewRecycled instead.
     */
    public void clearEmojiButtons(RecyclerView recyclerView) {
        int n = 0;
        int n2 = recyclerView.getChildCount();
        while (n < n2) {
            View view = recyclerView.getChildAt(n);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            if (viewHolder instanceof EmojiReactionViewHolder) {
                EmojiUtils.cancelEmojiLoads((EmojiButton) ((EmojiReactionViewHolder) viewHolder).binding.toolbar);
            }
            ++n;
        }
        // Resets to an empty list with a null listener and "" user id, which rebinds everything.
        this.submitItems((List) EmptyList.INSTANCE, null, "");
    }

    /**
     * Only meant for the reaction kind, because chat-kind getItemCount and getItem cast items to
     * AdapterCallback. list and str must be non-null, but the tracker may be null.
     * notifyDataSetChanged rebinds every row with no diffing.
     */
    public void submitItems(List<EmojiReaction> list, ListenerSink contentExpansionTracker, String str) {
        list.getClass();
        str.getClass();
        this.items = list;
        this.listener = contentExpansionTracker;
        this.userId = str;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((AdapterCallback) this.items).size();
            default:
                return ((List) this.items).size();
        }
    }

    @Override
    public long getItemId(int n) {
        switch (this.kind) {
            case 0:
                // Chat ids come from each item's hashValue. The reaction kind keeps the default
                // RecyclerView.NO_ID.
                return ((Comparable11) ((AdapterCallback) this.items).getItem(n)).hashValue();
            default:
                return super.getItemId(n);
        }
    }

    @Override
    public int getItemViewType(int n) {
        switch (this.kind) {
            case 0: {
                // Example: a LastStatus with ownerId "a" while userId is "b" gives 1, their
                // layout. Our own LastStatus or an AttachmentItem gives 0. Any other item, such as
                // a LoadingGap, gives 2, the load-more placeholder.
                Comparable11 chatItem = (Comparable11) ((AdapterCallback) this.items).getItem(n);
                if (chatItem instanceof LastStatus) {
                    if (!StringUtils.equalsNullSafe(((LastStatus) chatItem).ownerId, this.userId)) {
                        return 1;
                    }
                } else if (!(chatItem instanceof AttachmentItem)) {
                    return 2;
                }
                return 0;
            }
            default:
                return super.getItemViewType(n);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only the reaction kind keeps an attach listener.
        if (this.kind != 1) return;
        AttachStateListener attachListener = new AttachStateListener(this, (byte) 1);
        this.helper = attachListener;
        recyclerView.addOnAttachStateChangeListener(attachListener);
        // addOnAttachStateChangeListener only reports future attach events, so a list that is
        // already attached gets the attach callback invoked by hand.
        if (recyclerView.isAttachedToWindow()) {
            attachListener.onViewAttachedToWindow(recyclerView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int n) {
        switch (this.kind) {
            case 0: {
                this.bindViewHolder(baseViewHolder, n, null);
                return;
            }
            default: {
                EmojiReactionViewHolder holder = (EmojiReactionViewHolder) baseViewHolder;
                EmojiReaction reaction = (EmojiReaction) ((List) this.items).get(n);
                EmojiButton button = (EmojiButton) holder.binding.toolbar;
                Context context = button.getContext();
                context.getClass();
                Handler handler = EmojiUtils.mainHandler;
                // Display config is refreshed before isWide is read. A wide display doubles the
                // scale factor f used for the text size and the fallback span.
                DisplayConfig.INSTANCE.update(context);
                float f = DisplayConfig.isWide ? 2.0f : 1.0f;
                Paint.FontMetricsInt fontMetricsInt = button.getPaint().getFontMetricsInt();
                // Line height is the larger of the font's descent minus ascent and the rounded
                // scaled text size plus 1. Example: text size 14 with f 2 gives 29. With ascent
                // -13 and descent 4 the font height is 17, so max is 29. The minimum height then
                // becomes the larger of the holder's minHeight and top padding + 29 + bottom
                // padding.
                int max = Math.max(fontMetricsInt.descent - fontMetricsInt.ascent, MiscUtils.roundFloatToInt(button.getTextSize() * f) + 1);
                int minHeight = holder.minHeight;
                int paddedHeight = button.getCompoundPaddingTop() + max;
                button.setMinHeight(Math.max(minHeight, button.getCompoundPaddingBottom() + paddedHeight));
                // The text reads as the name, a space and the count, for example ":blob: 3". Both
                // spans below cover only the name, and flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                SpannableStringBuilder builder = new SpannableStringBuilder(reaction.getName() + " " + reaction.getCount());
                String string = reaction.getUrl();
                if (string != null) {
                    builder.setSpan(EmojiUtils.createEmojiSpan(string, button, reaction.getStaticUrl(), reaction.getName(), 4), 0, reaction.getName().length(), 33);
                } else {
                    // Without a url, any image load still pending from an earlier reaction on this
                    // reused button is cancelled before the fallback span is applied.
                    EmojiUtils.cancelEmojiLoads(button);
                    builder.setSpan(new FallbackEmojiSpan(f), 0, reaction.getName().length(), 33);
                }
                // Only custom emoji, which have a url, get a CustomEmoji2, with colons stripped
                // from the name. Other reactions pass null to the options runner.
                CustomEmoji2 emoji = string != null ? new CustomEmoji2(reaction.getCategory(), StringExtensions.stripColons(reaction.getName(), ':'), string, reaction.getStaticUrl(), Boolean.TRUE) : null;
                EmojiOptionsRunner runner = new EmojiOptionsRunner(emoji, reaction);
                button.setOnLongClickListener(runner);
                // The same runner serves the long click and the accessibility long-click action
                // labelled emoji_options, so both open the same options.
                ViewCompat.replaceAccessibilityAction(button, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK, button.getContext().getString(R.string.emoji_options), runner);
                ListenerSink tracker = (ListenerSink) this.listener;
                String string2 = this.userId;
                button.setText(builder, TextView.BufferType.SPANNABLE);
                // The button shows as activated when the current user is among the reactors.
                button.setActivated(reaction.isMe());
                // The tracker and user id are captured at bind time. submitItems refreshes them
                // through its full rebind.
                button.setOnClickListener(new RelayFollowClickListener(tracker, reaction, string2, (byte) 4));
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int n, List list) {
        switch (this.kind) {
            case 0: {
                // The chat kind requires a non-null payload list. The reaction kind falls back to
                // the default, which calls the two-argument bind.
                list.getClass();
                this.bindViewHolder(baseViewHolder, n, list);
                return;
            }
            default: {
                super.onBindViewHolder(baseViewHolder, n, list);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        switch (this.kind) {
            case 0: {
                AbsoluteTimeFormat timeFormat = (AbsoluteTimeFormat) this.helper;
                RecyclerView.ViewHolder holder;
                // View type 0 inflates the our-message layout and 1 the their-message layout. Any
                // other type inflates the load-more placeholder.
                if (n == 0) {
                    View view = ViewHelpers.inflateView(viewGroup, R.layout.item_our_message, viewGroup, false);
                    holder = new ChatMessageViewHolder(Objects.requireNonNull(view), timeFormat);
                } else if (n == 1) {
                    View view = ViewHelpers.inflateView(viewGroup, R.layout.item_their_message, viewGroup, false);
                    holder = new ChatMessageViewHolder(Objects.requireNonNull(view), timeFormat);
                } else {
                    View view = ViewHelpers.inflateView(viewGroup, R.layout.item_status_placeholder, viewGroup, false);
                    holder = new LoadMoreViewHolder(Objects.requireNonNull(view));
                }
                return holder;
            }
            default: {
                View context = ViewHelpers.inflateView(viewGroup, R.layout.item_emoji_reaction, viewGroup, false);
                EmojiButton button = (EmojiButton) DrawerUtils.findChildView(context, R.id.emojiReactionButton);
                EmojiReactionViewHolder holder;
                if (button != null) {
                    // The binding pairs the FrameLayout root with the button, which the other
                    // methods read back as binding.toolbar.
                    ToolbarBinding binding = new ToolbarBinding((FrameLayout) context, button, (byte) 1);
                    holder = new EmojiReactionViewHolder(binding);
                } else {
                    ErrorReporter.report("Missing required view with ID: ".concat(context.getResources().getResourceName(R.id.emojiReactionButton)));
                    holder = null;
                }
                return holder;
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The listener and scope are both cleared after use, so a later attach registers a fresh
        // listener.
        if (this.kind != 1) return;
        AttachStateListener attachListener = (AttachStateListener) this.helper;
        if (attachListener != null) {
            recyclerView.removeOnAttachStateChangeListener(attachListener);
        }
        this.helper = null;
        CoroutineScope scope = (CoroutineScope) this.extra;
        if (scope != null) {
            Coroutines.cancel(scope);
        }
        this.extra = null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder baseViewHolder) {
        if (this.kind != 1) return;
        EmojiReactionViewHolder holder = (EmojiReactionViewHolder) baseViewHolder;
        holder.getClass();
        // Cancelling here stops an image still loading for the old reaction from landing on the
        // button after it is reused.
        EmojiUtils.cancelEmojiLoads((EmojiButton) holder.binding.toolbar);
    }

    public ChatReactionAdapter() {
        super();
        this.kind = 1;
        // Starts with an empty list and "" user id until submitItems supplies real data.
        this.items = EmptyList.INSTANCE;
        this.userId = "";
    }
}
