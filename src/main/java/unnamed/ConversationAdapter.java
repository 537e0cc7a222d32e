/*
 * Paged RecyclerView adapter for a conversation list with two row kinds: content rows, each
 * showing a conversation through its last status, and placeholder rows. getItemViewType maps them
 * to 0 and 1, onCreateViewHolder inflates the matching layout, and the full bindViewHolder fills a
 * content row from the last status, applying keyword filters, translations and the current display
 * options. The payload overload refreshes only the timestamp metadata when every payload is the
 * "created" list, and falls back to a full bind otherwise. getConversationItem and
 * notifyChangedById read the current snapshot directly rather than going through getItem.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import at.connyduck.sparkbutton.SparkButton;

import com.fenbevex.tusky.entity.Status;

import java.util.List;
import java.util.Objects;

import social.ree.chudsky.R;

public final class ConversationAdapter extends PagingAdapterBase {

    /**
     * Each payload in a partial bind is compared with this list itself, so a caller must pass this
     * exact list (or an equal one) as the payload to get the metadata-only refresh.
     */
    public static final List<String> CREATED_PAYLOADS = AppUtils.singletonList("created");
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback((byte) 1);

    /**
     * Passed to every placeholder row on bind and to every content view holder when it is created.
     */
    public final ConversationActionListener actions;
    /**
     * Invoked with a conversation during bind; its result is cast to TranslationState, and only a
     * TranslatedState carries a translation to show.
     */
    public final FunctionAdapter filterResolver;
    /**
     * Read at each bind, so a new value affects only rows bound after it is set.
     */
    public StatusDisplayOptions displayOptions;

    public ConversationAdapter(StatusDisplayOptions statusDisplayOptions, ConversationActionListener actions, FunctionAdapter filterResolver) {
        super(DIFF_CALLBACK);
        this.actions = actions;
        this.filterResolver = filterResolver;
        this.displayOptions = statusDisplayOptions;
    }

    /**
     * Reads the current snapshot's items, not getItem. Returns null when the lookup at i yields
     * nothing or the item is not a content row, such as a placeholder.
     */
    public final ConversationViewData getConversationItem(int i) {
        List items = ((ItemSnapshot) currentSnapshot).items;
        Object item = CollectionUtils2.getOrNull(i, items);
        ConversationContentItem conversationItem;
        if (item instanceof ConversationContentItem) {
            conversationItem = (ConversationContentItem) item;
        } else {
            conversationItem = null;
        }
        if (conversationItem != null) {
            return conversationItem.conversation;
        } else {
            return null;
        }
    }

    /**
     * Walks every item of the current snapshot and calls notifyItemChanged for each content row
     * whose last status id matches id. All matching positions are notified, not just the first;
     * placeholder rows contribute a null id.
     */
    public final void notifyChangedById(String id) {
        Iterable items = ((ItemSnapshot) currentSnapshot).items;
        int i = 0;
        for (Object next : items) {
            int nextIndex = i + 1;
            String itemId = null;
            // Guards the position counter against wrapping past Integer.MAX_VALUE; the throw null
            // makes sure execution cannot continue after throwIndexOverflow.
            if (i < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            ConversationListItem listItem = (ConversationListItem) next;
            ConversationContentItem contentItem;
            if (listItem instanceof ConversationContentItem) {
                contentItem = (ConversationContentItem) listItem;
            } else {
                contentItem = null;
            }
            if (contentItem != null) {
                itemId = contentItem.conversation.lastStatus.getId();
            }
            if (DrawerUtils.equalsNullSafe(itemId, id)) {
                notifyItemChanged(i);
            }
            i = nextIndex;
        }
    }

    /**
     * Returns 0 for content rows and 1 for placeholders; these values must agree with
     * onCreateViewHolder, which only treats 1 specially. Any other item type reaches
     * throwUnsupported.
     */
    @Override
    public final int getItemViewType(int i) {
        final ConversationListItem conversationItem = (ConversationListItem) getItem(i);
        boolean is = conversationItem instanceof ConversationContentItem;
        if (is) {
            return 0;
        }
        if (conversationItem instanceof ConversationPlaceholderItem) {
            return 1;
        } else {
            TypeDispatcher.throwUnsupported();
            return 0;
        }
    }

    /**
     * Full bind of one row. Content rows take every displayed value from the conversation's last
     * status, with filter warnings taking priority over translations; placeholder rows only
     * receive the action listener and loading flag.
     */
    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder baseViewHolder, int i) {
        ConversationListItem item = (ConversationListItem) getItem(i);
        if (item instanceof ConversationContentItem) {
            ConversationViewHolder holder = (ConversationViewHolder) baseViewHolder;
            StatusHeaderViews header = holder.header;
            StatusActionButtons actionBar = holder.actionBar;
            ConversationViewData conversation = ((ConversationContentItem) item).conversation;
            TranslationState translationState = (TranslationState) filterResolver.invoke(conversation);
            StatusDisplayOptions options = this.displayOptions;
            StatusActionListener listener = holder.listener;
            List accounts = conversation.accounts;
            Status status = conversation.lastStatus;
            // A status hidden for the "home" context collapses the row with GONE and skips the
            // rest of the bind.
            boolean hidden = FilterUtils.shouldHide(status, "home");
            View itemView = holder.itemView;
            if (hidden) {
                itemView.setVisibility(View.GONE);
                return;
            }
            // Needed because holders are recycled: a holder previously used for a hidden status
            // would otherwise stay GONE.
            itemView.setVisibility(View.VISIBLE);
            // After these two steps filters is non-null only when the status has matched keywords
            // and the conversation is not expanded. For example, keywords ["spoiler"] with
            // isExpanded false leave filters set, so the row shows a warning instead of content;
            // the same status with isExpanded true shows normally.
            List filters = status.getFilteredKeywords();
            if (conversation.isExpanded) {
                filters = null;
            }
            if (filters == null || filters.isEmpty()) {
                filters = null;
            }
            Account3 account = status.getAccount();
            TranslatedState translated;
            if (translationState instanceof TranslatedState) {
                translated = (TranslatedState) translationState;
            } else {
                translated = null;
            }
            // a translation is only applied when no filter warning is shown
            StatusTranslation translation;
            if (translated == null || (translation = translated.translation) == null || filters != null) {
                translation = null;
            }
            // Content is blank for a filtered row, otherwise the translated content if the
            // translation has one, otherwise the original, with a null original replaced by an
            // empty string.
            Spanned content = status.getContent();
            if (filters != null) {
                content = new SpannedString("");
            } else {
                Spanned translatedContent;
                if (translation != null && (translatedContent = translation.content) != null) {
                    content = translatedContent;
                } else if (content == null) {
                    content = new SpannedString("");
                }
            }
            // A filtered row shows the filter warning string built from the matched keywords
            // joined by ", ". Otherwise the translated spoiler text is used, falling back to the
            // status's own spoiler text when the translation has none.
            String spoilerText;
            if (filters != null) {
                spoilerText = itemView.getContext().getString(R.string.filter_warning, CollectionUtils2.joinToString(filters, ", ", null, null, null, 62));
            } else if (translation != null) {
                spoilerText = translation.spoilerText;
                if (spoilerText == null) {
                    spoilerText = status.getSpoilerText();
                }
            } else {
                spoilerText = status.getSpoilerText();
            }
            PollViewData poll;
            // Filtered rows show no poll and no attachments, so nothing of the hidden status leaks
            // through media.
            if (filters != null) {
                poll = null;
            } else {
                poll = CompatUtils2.toPollViewData(status.getPoll());
            }
            List emptyList = EmptyListHolder.EMPTY;
            List attachments;
            if (filters != null) {
                attachments = emptyList;
            } else {
                attachments = status.getAttachments();
            }
            // With a translation active, an existing poll is replaced by its translated form and
            // attachments are passed through translateAttachments; a status without a poll keeps
            // none.
            if (translation != null) {
                if (poll != null) {
                    poll = TranslationUtils.translatePoll(poll, translation.poll);
                } else {
                    poll = null;
                }
                attachments = TranslationUtils.translateAttachments(attachments, translation.attachments);
            }
            holder.setupCollapsedState(content, conversation.isCollapsed, conversation.isExpanded, spoilerText, options, holder.listener);
            String displayName = account.getDisplayName();
            List emojis = account.getEmojis();
            TextView displayNameView = header.displayName;
            // A null display name is shown as an empty string rather than failing in emojify.
            displayNameView.setText(EmojiUtils.emojify(displayName == null ? "" : displayName, emojis, displayNameView, true));
            String username = account.getUsername();
            TextView usernameView = header.username;
            Context context = usernameView.getContext();
            // A null username leaves the field empty instead of formatting the username template.
            usernameView.setText(username == null ? "" : context.getString(R.string.status_username_format, username));
            holder.setMetaData(status.getCreatedAt(), status.getEditedAt(), options);
            boolean isReply = status.getInReplyToId() != null;
            int replyIcon;
            if (isReply) {
                replyIcon = R.drawable.ic_reply_all_24dp;
            } else {
                replyIcon = R.drawable.ic_reply_24dp;
            }
            // replyIconRes caches the resource currently set, so the image is only reset when the
            // reply/reply-all choice actually changes between binds.
            if (replyIcon != actionBar.replyIconRes) {
                ImageView replyButton = actionBar.replyButton;
                if (replyButton != null) {
                    replyButton.setImageResource(replyIcon);
                }
                actionBar.replyIconRes = replyIcon;
            }
            boolean favourited = status.isFavourited();
            SparkButton favouriteButton = actionBar.favouriteButton;
            // setChecked is only called when favouriteButton.v differs from the status flag, so a
            // recycled button already in the right state is left alone; the same pattern follows
            // for the bookmark button.
            if (favouriteButton != null && favouriteButton.v != favourited) {
                favouriteButton.setChecked(favourited);
            }
            boolean bookmarked = status.isBookmarked();
            SparkButton bookmarkButton = actionBar.bookmarkButton;
            if (bookmarkButton != null && bookmarkButton.v != bookmarked) {
                bookmarkButton.setChecked(bookmarked);
            }
            // Conversations pass 0 for the second count; only replies and favourites are shown.
            actionBar.setCounts(status.getRepliesCount(), 0, status.getFavouritesCount(), options);
            holder.setMediaPreviews(attachments, status.isSensitive(), holder.listener, conversation.isShowingContent, options);
            String avatar = account.getAvatar();
            content.toString();
            holder.setAvatar(listener, avatar, options);
            boolean expanded = conversation.isExpanded;
            // Filtered rows get an empty mention array and an empty emoji list, matching the
            // blanked content.
            Status.Mention[] mentions = filters != null ? new Status.Mention[0] : status.getMentions();
            boolean replying;
            if (status.getInReplyToId() != null) {
                replying = true;
            } else {
                replying = false;
            }
            holder.setSpoilerAndContent(expanded, content, spoilerText, mentions, replying, filters == null ? status.getEmojis() : emptyList, poll, options, holder.listener);
            // On a filtered row the content warning button is relabelled to offer showing the
            // status anyway.
            if (filters != null) {
                ((Button) itemView.findViewById(R.id.status_content_warning_button)).setText(R.string.filter_show_anyway);
            }
            // The translation status is hidden on filtered rows by passing null.
            holder.setTranslationStatus(filters == null ? translationState : null, listener);
            TextView recipientsView = holder.recipientsView;
            Context recipientsContext = recipientsView.getContext();
            String recipientsText;
            // Recipient text depends on the account count: one or two names are listed, and above
            // two the first two names are followed by the number of others. For example, five
            // accounts give the first two usernames and 3. No accounts give an empty string.
            if (accounts.size() == 1) {
                recipientsText = recipientsContext.getString(R.string.conversation_1_recipients, ((Account3) accounts.get(0)).getUsername());
            } else if (accounts.size() == 2) {
                recipientsText = recipientsContext.getString(R.string.conversation_2_recipients, ((Account3) accounts.get(0)).getUsername(),
                        ((Account3) accounts.get(1)).getUsername());
            } else if (accounts.size() > 2) {
                recipientsText = recipientsContext.getString(R.string.conversation_more_recipients, ((Account3) accounts.get(0)).getUsername(),
                        ((Account3) accounts.get(1)).getUsername(), Integer.valueOf(accounts.size() - 2));
            } else {
                recipientsText = "";
            }
            recipientsView.setText(recipientsText);
            ImageView[] avatarViews = holder.avatarViews;
            int length = avatarViews.length;
            // Each avatar slot shows the account with the same index; slots beyond the account
            // count are hidden. With three slots and two accounts, the third slot goes GONE, and
            // accounts past the slot count get no avatar.
            for (int index = 0; index < length; index++) {
                ImageView view = avatarViews[index];
                if (index < accounts.size()) {
                    ImageLoadingHelper.loadAvatar(((Account3) accounts.get(index)).getStaticAvatar(), view, holder.avatarRadius, options.animateAvatars);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
            return;
        }
        if (item instanceof ConversationPlaceholderItem) {
            PlaceholderViewHolder placeholder = (PlaceholderViewHolder) baseViewHolder;
            boolean loading = ((ConversationPlaceholderItem) item).isLoading;
            placeholder.bind(this.actions, loading);
            return;
        }
        // Reached only for a row type that is neither content nor placeholder.
        TypeDispatcher.throwUnsupported();
    }

    /**
     * Empty payloads, or any payload other than CREATED_PAYLOADS, lead to a full bind. When every
     * payload matches, a content row only has its created and edited times refreshed; a
     * placeholder row still falls through to the full bind.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i, List list) {
        ConversationListItem item = (ConversationListItem) getItem(i);
        if (!list.isEmpty()) {
            if (!list.isEmpty()) {
                // any payload other than the "created" one needs a full rebind
                for (Object next : list) {
                    if (!DrawerUtils.equalsNullSafe(next, CREATED_PAYLOADS)) {
                        bindViewHolder(baseViewHolder, i);
                        return;
                    }
                }
            }
            if (item instanceof ConversationContentItem) {
                StatusBaseViewHolder holder = (ConversationViewHolder) baseViewHolder;
                ConversationViewData conversation = ((ConversationContentItem) item).conversation;
                StatusDisplayOptions options = this.displayOptions;
                Status status = conversation.lastStatus;
                holder.setMetaData(status.getCreatedAt(), status.getEditedAt(), options);
                return;
            }
        }
        bindViewHolder(baseViewHolder, i);
    }

    /**
     * View type 1 gets the placeholder layout; every other value, including 0, gets the
     * conversation layout with the shared action listener.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (i == 1) {
            View view = inflater.inflate(R.layout.item_status_placeholder, viewGroup, false);
            return new PlaceholderViewHolder(Objects.requireNonNull(view));
        }
        View view = inflater.inflate(R.layout.item_conversation, viewGroup, false);
        ConversationActionListener listener = this.actions;
        return new ConversationViewHolder(listener, view);
    }
}
