package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import social.ree.chudsky.R;

/**
 * The shared part of the status rows: the author's avatar, name and handle, the time line, the
 * content warning with its button, the content, the media previews (ToggleRenderer) and, on rows
 * that hold one, the action bar (StatusActionCounter). A tap on the
 * row is the listener's onItemClick, the content warning's button its setExpanded, showing or
 * hiding sensitive media its onToggle, and a tap on a preview opens the media viewer. The row's spoken description is built from the
 * status last bound (DrawerAccessibilityDelegate reads it).
 */
public abstract class ContentDescriptionSource extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final TextView displayName;
    public final TextView username;
    public final TextView metaInfoView;
    public final TextView contentWarningDescription;
    public final Button contentWarningButton;
    public final TextView contentView;
    public final View cardView;
    public final TextView cardTitle;
    public final TextView cardDescription;
    public final CountFormatter countFormatter = CountFormatter.INSTANCE;
    public final ToggleRenderer mediaPreview;
    /** The row's action bar; null on rows without one. */
    public final StatusActionCounter actionBar;

    private StatusViewData boundData;
    private StatusDisplayOptions boundOptions;

    protected ContentDescriptionSource(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.status_avatar);
        displayName = itemView.findViewById(R.id.status_display_name);
        username = itemView.findViewById(R.id.status_username);
        metaInfoView = itemView.findViewById(R.id.status_meta_info);
        contentWarningDescription = itemView.findViewById(R.id.status_content_warning_description);
        contentWarningButton = itemView.findViewById(R.id.status_content_warning_button);
        contentView = itemView.findViewById(R.id.status_content);
        cardView = itemView.findViewById(R.id.status_card_view);
        cardTitle = itemView.findViewById(R.id.card_title);
        cardDescription = itemView.findViewById(R.id.card_description);
        mediaPreview = new ToggleRenderer(itemView);
        actionBar = itemView.findViewById(R.id.status_reply) == null ? null : new StatusActionCounter(this, itemView);
    }

    /** The row's adapter position, or RecyclerView.NO_POSITION (-1) while it has none. */
    public int currentPosition() {
        return getBindingAdapterPosition();
    }

    /** The height of the row's media previews. */
    public abstract int getPreviewHeight(Context context);

    /**
     * Binds the row. A null payload binds it whole; of a payload list, "created" renews the time line
     * and "actions" the action bar (the other change types are bound by the subclasses).
     */
    public void bind(StatusViewData viewData, ListenerSink listener, StatusDisplayOptions options, Object payloads) {
        boundData = viewData;
        boundOptions = options;
        Status actionable = viewData.status.getActionableStatus();
        if (payloads == null) {
            bindAuthor(actionable.getAccount(), options);
            // A tap on the author's avatar or name opens the author's profile.
            View.OnClickListener openAuthor = v -> listener.onViewAccount(actionable.getAccount().getId());
            if (avatar != null) {
                avatar.setOnClickListener(openAuthor);
            }
            displayName.setOnClickListener(openAuthor);
            username.setOnClickListener(openAuthor);
            bindContent(viewData.status, viewData.expanded, viewData.showingContent, viewData.content, options, listener);
            bindTimestamp(actionable.getCreatedAt(), actionable.getEditedAt(), options);
            // A filter's warning in place of the content blanks the media too, as the conversation rows do.
            boolean filterWarning = !viewData.expanded && !actionable.getFilterInfo().getMatchedTitles().isEmpty();
            mediaPreview.bind(options, filterWarning ? new ArrayList<Attachment>() : actionable.getAttachments(), actionable.isSensitive(), new ItemActionListener() {
                @Override
                public void onToggle(boolean enable) {
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onToggle(position, enable);
                    }
                }

                @Override
                public void onItemAction(View view, int index) {
                    openMedia(viewData.status, view, index);
                }
            }, viewData.showingContent, getPreviewHeight(itemView.getContext()));
            if (actionBar != null) {
                actionBar.bind(actionable, listener);
            }
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            });
            // The text's links take its touches (LinkMovementMethod); a tap off them, which leaves no
            // link selected, is a tap on the row.
            contentView.setOnClickListener(v -> {
                if (contentView.getSelectionStart() == -1) {
                    itemView.performClick();
                }
            });
        } else if (payloads instanceof List) {
            if (((List) payloads).contains("created")) {
                bindTimestamp(actionable.getCreatedAt(), actionable.getEditedAt(), options);
            }
            if (((List) payloads).contains("actions") && actionBar != null) {
                actionBar.bind(actionable, listener);
            }
        }
        itemView.setContentDescription(getContentDescription());
    }

    public void bindAuthor(Account3 account, StatusDisplayOptions options) {
        displayName.setText(EmojiUtils.replaceEmojisInternal(
                DiffCallback2.formatDisplayName(account.getName()), account.getEmojis(), displayName, true));
        username.setText(username.getContext().getString(R.string.status_username_format, account.getUsername()));
        if (avatar != null) {
            int radius = avatar.getResources().getDimensionPixelSize(R.dimen.avatar_radius_48dp);
            AvatarLoader.loadAvatar(account.getAvatar(), avatar, radius, options.animateAvatars);
        }
    }

    /**
     * The content warning (with its button, which opens or closes the content) and the content,
     * shown when the status has no warning or it is open; links in it take taps.
     */
    public void bindContent(Status status, boolean expanded, boolean showingContent, Spanned content,
            StatusDisplayOptions options, ListenerSink listener) {
        Status actionable = status.getActionableStatus();
        List<String> filters = actionable.getFilterInfo().getMatchedTitles();
        if (!filters.isEmpty() && !expanded) {
            // A status that a "warn" filter matched shows the filter's warning in place of its content
            // warning and content, with a button that shows it anyway (the conversation rows' way).
            contentWarningDescription.setText(contentWarningDescription.getContext().getString(R.string.filter_warning, TextUtils.join(", ", filters)));
            contentWarningDescription.setVisibility(View.VISIBLE);
            contentWarningButton.setVisibility(View.VISIBLE);
            contentWarningButton.setText(R.string.filter_show_anyway);
            contentWarningButton.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.setExpanded(position, true);
                }
            });
            contentView.setVisibility(View.GONE);
            bindPoll(actionable, false, listener);
            return;
        }
        // The data last bound, where it is this status', may show a translation with its own warning.
        String warning = boundData != null && boundData.status == status ? TranslatedStateKt.shownWarning(boundData) : actionable.getSpoilerText();
        boolean hasWarning = !TextUtils.isEmpty(warning);
        if (hasWarning) {
            contentWarningDescription.setText(EmojiUtils.replaceEmojisInternal(warning, actionable.getEmojis(), contentWarningDescription, false));
            contentWarningDescription.setVisibility(View.VISIBLE);
            contentWarningButton.setVisibility(View.VISIBLE);
            contentWarningButton.setText(expanded ? R.string.status_content_warning_show_less : R.string.status_content_warning_show_more);
            contentWarningButton.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.setExpanded(position, !expanded);
                }
            });
        } else {
            contentWarningDescription.setVisibility(View.GONE);
            contentWarningButton.setVisibility(View.GONE);
        }
        if (!hasWarning || expanded) {
            CharSequence text = EmojiUtils.replaceEmojisInternal(DiffCallback2.trimSpanned(content), actionable.getEmojis(), contentView, false);
            // The text's hashtags, mentions and links go to the listener, as the first commit's
            // status content holder hands them.
            LinkHelper.linkifyText(contentView, text, actionable.getMentions().toArray(new Status.Mention[0]), listener);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        bindPoll(actionable, !hasWarning || expanded, listener);
    }

    /**
     * The status' poll under its content: its options to pick (one, or several in a multiple-choice
     * poll) with the vote button, or once voted or closed their results (PollOptionsAdapter), and
     * the votes and the time left. The vote goes to the listener with the picked options' indices.
     */
    public void bindPoll(Status actionable, boolean showing, ListenerSink listener) {
        RecyclerView optionsView = itemView.findViewById(R.id.status_poll_options);
        if (optionsView == null) {
            return;
        }
        TextView infoView = itemView.findViewById(R.id.status_poll);
        Button voteButton = itemView.findViewById(R.id.status_poll_button);
        PollViewData poll = showing ? CompatUtils2.Companion.toPollViewData(actionable.getPoll()) : null;
        optionsView.setVisibility(poll != null ? View.VISIBLE : View.GONE);
        infoView.setVisibility(poll != null ? View.VISIBLE : View.GONE);
        voteButton.setVisibility(View.GONE);
        if (poll == null) {
            return;
        }
        PollOptionsAdapter adapter = (PollOptionsAdapter) optionsView.getAdapter();
        if (adapter == null) {
            adapter = new PollOptionsAdapter();
            optionsView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            optionsView.setAdapter(adapter);
        }
        boolean results = poll.voted || poll.expired || (poll.expiresAt != null && poll.expiresAt.getTime() < System.currentTimeMillis());
        adapter.update(poll.options, poll.votesCount, poll.multiple ? poll.votersCount : null, actionable.getEmojis(),
                results ? 0 : poll.multiple ? 2 : 1, null);
        infoView.setText(CompatUtils2.Companion.formatPollInfo(poll, itemView.getContext(), System.currentTimeMillis(), null));
        if (!results) {
            voteButton.setVisibility(View.VISIBLE);
            voteButton.setOnClickListener(v -> {
                List<Integer> choices = new ArrayList<>();
                for (int i = 0; i < poll.options.size(); i++) {
                    if (((PollOptionState) poll.options.get(i)).voted) {
                        choices.add(i);
                    }
                }
                int position = getBindingAdapterPosition();
                if (!choices.isEmpty() && position != RecyclerView.NO_POSITION) {
                    listener.onVoteInPoll(position, choices);
                }
            });
        }
    }

    /**
     * Opens the media viewer on the status' attachments at the tapped one, the preview's image
     * carried over as the shared element (named by the attachment's address); attachments of an
     * unknown type open nothing. This is StatusMediaDelegate's onItemAction, written out here until
     * that class (a holder of many unrelated kinds) comes into the build.
     */
    public void openMedia(Status status, View view, int index) {
        Status actionable = status.getActionableStatus();
        Attachment tapped = actionable.getAttachments().get(index);
        if (tapped.getType() == Attachment.Type.UNKNOWN) {
            return;
        }
        Status target = actionable.getActionableStatus();
        List<Draft> previews = new ArrayList<>();
        for (Attachment attachment : target.getAttachments()) {
            previews.add(new Draft(attachment, target.getId(), target.getUrl()));
        }
        Context context = view.getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Activity activity = (Activity) context;
        Intent intent = ViewMediaActivity.newIntent(activity, previews, index);
        view.setTransitionName(tapped.getUrl());
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, tapped.getUrl()).toBundle());
    }

    /** The time line: absolute in the options' format, else relative to now; an edit adds its time. */
    public void bindTimestamp(Date createdAt, Date editedAt, StatusDisplayOptions options) {
        Context context = metaInfoView.getContext();
        CharSequence time = options.useAbsoluteTime
                ? AbsoluteTimeFormat.formatNow(options.absoluteTimeFormat, createdAt)
                : DateUtils.getRelativeTimeSpanString(createdAt.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
        if (editedAt != null) {
            CharSequence edited = options.useAbsoluteTime
                    ? AbsoluteTimeFormat.formatNow(options.absoluteTimeFormat, editedAt)
                    : DateUtils.getRelativeTimeSpanString(editedAt.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
            time = TextUtils.concat(time, context.getString(R.string.timestamp_joiner), context.getString(R.string.status_edited, edited));
        }
        metaInfoView.setText(time);
    }

    /** The author, then the content warning (or the content), then the time, joined by "; ". */
    public CharSequence buildContentDescription(StatusViewData viewData, StatusDisplayOptions options) {
        Status actionable = viewData.status.getActionableStatus();
        Account3 account = actionable.getAccount();
        String warning = TranslatedStateKt.shownWarning(viewData);
        CharSequence text = TextUtils.isEmpty(warning) || viewData.expanded ? viewData.content.toString().trim() : warning;
        CharSequence time = DateUtils.getRelativeTimeSpanString(actionable.getCreatedAt().getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
        return TextUtils.concat(account.getName(), "; ", text, "; ", time);
    }

    /**
     * The status' link preview card (its title and description, else its address; a tap opens the
     * address as a link): shown unless the mode is NONE, the status has no card or its content is hidden behind a
     * closed content warning. Rows without a card view show none.
     */
    public void setupCard(StatusViewData viewData, IndentMode mode, StatusDisplayOptions options) {
        if (cardView == null) {
            return;
        }
        Status actionable = viewData.status.getActionableStatus();
        Card card = actionable.getCard();
        boolean hidden = !TextUtils.isEmpty(actionable.getSpoilerText()) && !viewData.expanded;
        if (mode == IndentMode.NONE || card == null || hidden) {
            cardView.setVisibility(View.GONE);
            return;
        }
        cardTitle.setText(card.getTitle());
        cardDescription.setText(TextUtils.isEmpty(card.getDescription()) ? card.getUrl() : card.getDescription());
        cardView.setVisibility(View.VISIBLE);
        cardView.setOnClickListener(v -> LinkHelper.openLink(v.getContext(), card.getUrl()));
    }

    /** Binds the row as a placeholder for a status not loaded yet; the plain rows draw nothing. */
    public void bindPlaceholder(StatusViewData viewData, StatusDisplayOptions options) {
    }

    /** The spoken description of the status last bound; empty before the first bind. */
    public CharSequence getContentDescription() {
        if (boundData == null) {
            return "";
        }
        return buildContentDescription(boundData, boundOptions);
    }
}
