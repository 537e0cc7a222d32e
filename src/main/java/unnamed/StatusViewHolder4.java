/*
 * Binds one moderation post item to a card. The card shows a visibility icon and label, an
 * optional author line, a metadata line, badge chips, a content warning with its reveal button,
 * media previews, a poll summary and an accessibility description. The constructor wires the card
 * and menu button listeners once, and bind records the item in boundItem before refilling the
 * views. Two caller-owned id sets decide, per status, whether its content warning is expanded and
 * whether its sensitive media is shown. bindContentWarning and bindContent are public and can be
 * called again on their own to redraw the text.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.CustomEmojiTextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsConvertersKt;

public final class StatusViewHolder4 extends RecyclerView.ViewHolder {
    public static final int STABILITY = 0;
    /**
     * Passed to LinkHelper as the handler for the links and mentions in the post text.
     */
    public final AdminPostsCallback actions;
    public final MultiLayoutBinding binding;
    public final StatusDisplayOptions host;
    public final ToggleRenderer mediaPreviewHelper;
    /**
     * Caller-owned ids of statuses whose sensitive media the user chose to show; bind checks it
     * against the item's own status id.
     */
    public final Set sensitiveIds;
    /**
     * Caller-owned ids of statuses whose content warning is expanded; it chooses the button label
     * and whether the text is shown.
     */
    public final Set spoilerRevealedIds;
    /**
     * Set at the start of each bind, before any view is touched.
     */
    public AdminPostItem boundItem;

    public StatusViewHolder4(MultiLayoutBinding multiLayoutBinding, AdminPostsCallback postActions, StatusDisplayOptions statusDisplayOptions, LinkedHashSet revealedIds, LinkedHashSet shownSensitiveIds) {
        super((MaterialCardView) multiLayoutBinding.rootView);
        View rootView = (MaterialCardView) multiLayoutBinding.rootView;
        this.binding = multiLayoutBinding;
        this.actions = postActions;
        this.host = statusDisplayOptions;
        this.spoilerRevealedIds = revealedIds;
        this.sensitiveIds = shownSensitiveIds;
        // One media preview renderer per holder, reused on every bind.
        this.mediaPreviewHelper = new ToggleRenderer(rootView);
        ((ConstraintLayout) multiLayoutBinding.swipeRefreshLayout).setClipToOutline(true);
        // Listeners are attached once per holder, mode 0 on the card and mode 1 on the menu
        // button; bind does not replace them.
        rootView.setOnClickListener(new StatusClickListener(this, (byte) 0));
        ((ImageButton) multiLayoutBinding.statusView).setOnClickListener(new StatusClickListener(this, (byte) 1));
    }

    public final void bind(AdminPostItem adminPostItem) {
        boolean sensitive = adminPostItem.sensitive;
        boolean copy = adminPostItem.copy;
        boolean deleted = adminPostItem.deleted;
        this.boundItem = adminPostItem;
        MultiLayoutBinding multiLayoutBinding = this.binding;
        View rootView = (MaterialCardView) multiLayoutBinding.rootView;
        View menuButton = (ImageButton) multiLayoutBinding.statusView;
        TextView pollView = (TextView) multiLayoutBinding.recyclerView;
        CustomEmojiTextView authorView = (CustomEmojiTextView) multiLayoutBinding.appBarLayout;
        MaterialCardView card = (MaterialCardView) multiLayoutBinding.rootView;
        Context context = rootView.getContext();
        Status itemStatus = adminPostItem.status;
        // Text, media, author and poll come from the actionable status. The reveal-set lookups and
        // the boost check use the item's own status.
        Status status = itemStatus.getActionableStatus();
        int secondaryColor = ChannelFlows.resolveThemeColor(context, android.R.attr.textColorSecondary);
        ImageView scopeIcon = (ImageView) multiLayoutBinding.topButtonsLayout;
        Status.Visibility visibility = adminPostItem.visibility;
        // VisibilityWhenMappings.table turns the visibility's ordinal into a case number, and both
        // switches read it. Any number other than 1, 2, 3, 4 or 6 gets the group icon. So a post
        // whose number is 5 shows the group icon beside the local label.
        int[] mapping = VisibilityWhenMappings.table;
        GoogleMaterial.Icon iconType;
        switch (mapping[visibility.ordinal()]) {
            case 1:
                iconType = GoogleMaterial.Icon.gmd_public;
                break;
            case 2:
                iconType = GoogleMaterial.Icon.gmd_lock_open;
                break;
            case 3:
                iconType = GoogleMaterial.Icon.gmd_lock_outline;
                break;
            case 4:
                iconType = GoogleMaterial.Icon.gmd_mail_outline;
                break;
            case 6:
                iconType = GoogleMaterial.Icon.gmd_list;
                break;
            default:
                iconType = GoogleMaterial.Icon.gmd_group;
                break;
        }
        IconicsDrawable iconDrawable = new IconicsDrawable(context, iconType);
        // Invalidation is paused while the size and tint change, then a single invalidateSelf
        // redraws the icon once.
        iconDrawable.setInvalidationEnabled(false);
        IconicsConvertersKt.setSizeDp(iconDrawable, 16);
        CoreUtils.setTint(iconDrawable, secondaryColor);
        iconDrawable.setInvalidationEnabled(true);
        iconDrawable.invalidateSelf();
        scopeIcon.setImageDrawable(iconDrawable);
        int visibilityTextRes;
        switch (mapping[visibility.ordinal()]) {
            case 1:
                visibilityTextRes = R.string.admin_moderation_visibility_public;
                break;
            case 2:
                visibilityTextRes = R.string.admin_moderation_visibility_unlisted;
                break;
            case 3:
                visibilityTextRes = R.string.admin_moderation_visibility_private;
                break;
            case 4:
                visibilityTextRes = R.string.admin_moderation_visibility_direct;
                break;
            case 5:
                visibilityTextRes = R.string.admin_moderation_visibility_local;
                break;
            case 6:
                visibilityTextRes = R.string.admin_moderation_visibility_list;
                break;
            case 7:
                visibilityTextRes = R.string.admin_moderation_visibility_conversation;
                break;
            case 8:
                visibilityTextRes = R.string.admin_moderation_visibility_subscribers;
                break;
            case 9:
                visibilityTextRes = R.string.admin_moderation_visibility_group;
                break;
            case 10:
                visibilityTextRes = R.string.admin_moderation_visibility_unknown;
                break;
            default:
                // A number outside 1 to 10 goes to throwUnsupported, and the return after it
                // leaves the rest of the card as it was.
                TypeDispatcher.throwUnsupported();
                return;
        }
        String visibilityText = context.getString(visibilityTextRes);
        CharSequence author;
        // With showAuthor false, the author line is hidden and also left out of the content
        // description.
        if (!adminPostItem.showAuthor) {
            author = null;
        } else {
            Account3 account = itemStatus.getActionableStatus().getAccount();
            author = HandleFormatter.format(context, account.getUsername());
            String displayName = account.getDisplayName();
            if (displayName != null) {
                // A blank display name counts as absent, which leaves just the formatted username.
                if (StringUtils2.isBlank(displayName)) {
                    displayName = null;
                }
                if (displayName != null) {
                    int primaryColor = ChannelFlows.resolveThemeColor(context, android.R.attr.textColorPrimary);
                    // The display name is bold (style 1) in the primary text color, and both spans
                    // use flag 33 (exclusive at both ends). The result reads: name, a space, then
                    // the formatted username.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(displayName, new StyleSpan(1), 33);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(primaryColor), 0, spannableStringBuilder.length(), 33);
                    author = spannableStringBuilder.append(' ').append(author);
                }
            }
        }
        // Custom emoji are resolved from the actionable status' account, the same account the
        // author text was built from.
        authorView.setText(author != null ? EmojiUtils.replaceEmojisInternal(author, status.getAccount().getEmojis(), authorView, true) : null);
        // 8 is GONE and 0 is VISIBLE, as in the other setVisibility calls here; 4, used for the
        // menu button, is INVISIBLE.
        authorView.setVisibility(author == null ? 8 : 0);
        ((TextView) multiLayoutBinding.storedContentBanner)
                .setText(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{visibilityText, CountFormatter.format(context, status.getCreatedAt()),
                status.getEditedAt() != null ? context.getString(R.string.admin_moderation_post_edited) : null}), " \u00b7 ",
                null, null, null, 62));
        // Badges keep a fixed order: deleted, copy, boost, reply, sensitive. Deleted and sensitive
        // carry a severity; the others are plain chips.
        Status badgeStatus = itemStatus.getActionableStatus();
        List badges = AppUtils.createBuffer();
        if (deleted) {
            badges.add(BadgeFactory.createBadge(context, R.string.admin_moderation_post_deleted, BadgeSeverity.BAD));
        }
        if (copy) {
            String copyText = context.getString(R.string.admin_moderation_post_copy);
            badges.add(new ChipItem(null, copyText));
        }
        // The boost badge appears when the item's own status is a reblog, but it names the
        // actionable status' account.
        if (itemStatus.getReblog() != null) {
            String boostText = context.getString(R.string.admin_moderation_post_boost, HandleFormatter.format(context, badgeStatus.getAccount().getUsername()));
            badges.add(new ChipItem(null, boostText));
        }
        if (badgeStatus.getInReplyToId() != null) {
            String replyText = context.getString(R.string.admin_moderation_post_reply);
            badges.add(new ChipItem(null, replyText));
        }
        if (sensitive) {
            badges.add(BadgeFactory.createBadge(context, R.string.admin_moderation_post_sensitive, BadgeSeverity.WARNING));
        }
        // The frozen list feeds both the chips and the content description, so the two list the
        // same badges.
        List frozenBadges = AppUtils.freezeBuilder(badges);
        ChipGroup chipGroup = (ChipGroup) multiLayoutBinding.buttonFilter;
        AppHelpers.renderBadges(chipGroup, frozenBadges);
        bindContentWarning(adminPostItem);
        Status mediaStatus = itemStatus.getActionableStatus();
        Context cardContext = card.getContext();
        boolean empty = mediaStatus.getAttachments().isEmpty();
        View mediaContainer = (ConstraintLayout) multiLayoutBinding.swipeRefreshLayout;
        // With no attachments the whole media container is hidden. Otherwise media is shown unless
        // the item is sensitive and its own status id is not in sensitiveIds.
        if (empty) {
            mediaContainer.setVisibility(8);
        } else {
            mediaContainer.setVisibility(0);
            boolean showMedia = !sensitive || this.sensitiveIds.contains(itemStatus.getId());
            List attachments = mediaStatus.getAttachments();
            boolean itemSensitive = adminPostItem.sensitive;
            // Media taps go to a PostMediaListener (mode 4) that holds this item.
            PostMediaListener callback = new PostMediaListener(this, adminPostItem, (byte) 4);
            int dimensionPixelSize = cardContext.getResources().getDimensionPixelSize(R.dimen.status_media_preview_height);
            this.mediaPreviewHelper.bind(this.host, attachments, itemSensitive, callback, showMedia, dimensionPixelSize);
        }
        Poll poll = itemStatus.getActionableStatus().getPoll();
        // The poll line appears only for a poll with at least one option, with the options joined
        // by " · ".
        if (poll != null && !poll.getOptions().isEmpty()) {
            pollView.setVisibility(0);
            pollView.setText(card.getContext()
                    .getString(R.string.admin_moderation_post_poll,
                    CollectionUtils.joinToString(poll.getOptions(), " \u00b7 ", null, null, new StatusCallback((byte) 10), 30)));
        } else {
            pollView.setVisibility(8);
        }
        // The menu is disabled while the item is busy. For a copy it is made invisible but still
        // takes up its space.
        menuButton.setEnabled(!adminPostItem.busy);
        menuButton.setVisibility(copy ? 4 : 0);
        // Deleted and copied posts are not clickable, and deleted ones are also dimmed to 55%
        // opacity.
        card.setClickable((deleted || copy) ? false : true);
        card.setAlpha(deleted ? 0.55f : 1.0f);
        // Seven slots for the content description: empty ones stay null, and listOfNotNull drops
        // them before joining with ", ". For example, with no author, no badges, no warning, text
        // "hi" and no media, it reads: visibility label, date, hi.
        String[] strArr = new String[7];
        strArr[0] = author != null ? author.toString() : null;
        String badgeText = CollectionUtils.joinToString(frozenBadges, ", ", null, null, new StatusCallback((byte) 9), 30);
        // An empty badge string becomes null, so it adds no stray ", ".
        strArr[1] = badgeText.length() > 0 ? badgeText : null;
        strArr[2] = visibilityText;
        strArr[3] = CountFormatter.format(context, status.getCreatedAt());
        String spoilerText = status.getSpoilerText();
        strArr[4] = !StringUtils2.isBlank(spoilerText) ? spoilerText : null;
        // toString drops the spans and keeps only the plain text of the content.
        String content = status.getContent().toString();
        strArr[5] = !StringUtils2.isBlank(content) ? content : null;
        int mediaCount = status.getAttachments().size();
        // With 3 attachments, the plural form for 3 is chosen and 3 is passed as its format
        // argument.
        if (mediaCount > 0) {
            Resources resources = context.getResources();
            strArr[6] = resources.getQuantityString(R.plurals.admin_moderation_post_media, mediaCount, mediaCount);
        } else {
            strArr[6] = null;
        }
        card.setContentDescription(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(strArr), ", ", null, null, null, 62));
    }

    /**
     * A blank spoiler hides the warning text and button, and the content is always shown.
     * Otherwise the warning is shown with its emoji, and both the button label and the content's
     * visibility follow spoilerRevealedIds.
     */
    public final void bindContentWarning(AdminPostItem adminPostItem) {
        Status itemStatus = adminPostItem.status;
        Status status = itemStatus.getActionableStatus();
        String spoilerText = status.getSpoilerText();
        if (StringUtils2.isBlank(spoilerText)) {
            ((CustomEmojiTextView) this.binding.progressBar).setVisibility(8);
            ((Button) this.binding.buttonClear).setVisibility(8);
            bindContent(status, true);
            return;
        }
        CustomEmojiTextView customEmojiTextView = (CustomEmojiTextView) this.binding.progressBar;
        Button button = (Button) this.binding.buttonClear;
        customEmojiTextView.setVisibility(0);
        customEmojiTextView.setText(EmojiUtils.replaceEmojisInternal(spoilerText, status.getEmojis(), customEmojiTextView, false));
        button.setVisibility(0);
        boolean contains = this.spoilerRevealedIds.contains(itemStatus.getId());
        button.setText(contains ? R.string.status_content_warning_show_less : R.string.status_content_warning_show_more);
        // A new SpoilerToggleListener on each bind replaces the one set for the previous item.
        button.setOnClickListener(new SpoilerToggleListener(this, adminPostItem));
        bindContent(status, contains);
    }

    /**
     * With z true, the content is shown with emoji and links; with z false, it is cleared. Either
     * way the view is then hidden when its text is null or blank, so a revealed post with empty
     * content still shows nothing.
     */
    public final void bindContent(Status status, boolean z) {
        if (z) {
            CharSequence replaceEmojis = EmojiUtils.replaceEmojis(status.getContent(), status.getEmojis(), (CustomEmojiTextView) this.binding.buttonRequests);
            // The post's own mentions are passed along with actions, which receives the link taps.
            LinkHelper.linkifyText((CustomEmojiTextView) this.binding.buttonRequests, replaceEmojis, status.getMentions().toArray(new Status.Mention[0]), this.actions);
        } else {
            ((CustomEmojiTextView) this.binding.buttonRequests).setText((CharSequence) null);
        }
        CustomEmojiTextView contentView = (CustomEmojiTextView) this.binding.buttonRequests;
        CharSequence text = contentView.getText();
        contentView.setVisibility((text != null && !StringUtils2.isBlank(text)) ? 0 : 8);
    }
}
