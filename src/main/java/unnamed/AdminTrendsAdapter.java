/*
 * Feeds a paged RecyclerView list of admin trend rows, where each row is a server note, a trending
 * link, a trending post, a tag or a publisher. getItemViewType maps each row class to its layout
 * resource id, onCreateViewHolder uses that id to inflate and wire a matching view binding, and
 * onBindViewHolder fills that binding from the row's data. Link, post and publisher rows share one
 * flow: render badge chips, build one accessibility description from the shown texts, and pass the
 * review buttons to AdminServerUiUtils.bindActions with the row's busy flag, showMedia and the
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.chip.ChipGroup;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.entity.Status;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import social.ree.chudsky.R;

public final class AdminTrendsAdapter extends PagingAdapterBase {
    /**
     * A single TrendRowsDiff instance is handed to the base class constructor, so every adapter
     * uses the same one.
     */
    public static final TrendRowsDiff DIFF_CALLBACK = new TrendRowsDiff();
    /**
     * Passed to the click listeners and to every bindActions and bindTrendRow call, so taps and
     * review actions go to the screen that owns the list.
     */
    public final AdminTrendsActivity activity;
    /**
     * Forwarded unchanged to bindActions and bindTrendRow; the adapter reads it nowhere else.
     */
    public final boolean showMedia;

    // > construction

    public AdminTrendsAdapter(AdminTrendsActivity activity, boolean show_media) {
        super(DIFF_CALLBACK);

        this.activity = activity;
        this.showMedia = show_media;
    }

    @Override
    public final int getItemViewType(int position) {
        TrendRow item = (TrendRow) this.getItem(position);

        // The layout resource id doubles as the view type, so onCreateViewHolder can switch on the
        // same constants.
        if (item instanceof ServerNote)
            return R.layout.item_admin_server_note;
        else if (item instanceof LinkState)
            return R.layout.item_admin_trend_link;
        else if (item instanceof PostState)
            return R.layout.item_admin_trend_post;
        else if (item instanceof TagState)
            return R.layout.item_admin_trend_tag;
        else if (item instanceof Publisher)
            return R.layout.item_admin_trend_publisher;
        else {
            // Any other row class ends here; the return 0 is there only because Java needs a value
            // on this path.
            TypeDispatcher.throwUnsupported();
            return 0;
        }
    }

    // -- widgets

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binding casts below hold because the view type, and so the binding class, was chosen
        // from this same row class.
        final ViewBinding binding = ((BindingViewHolder) holder).binding;
        TrendRow item = (TrendRow) this.getItem(position);

        if (item instanceof ServerNote) {
            ((ServerNoteBinding) binding).text.setText(((ServerNote) item).note);
        } else if (item instanceof LinkState) {
            final TrendLinkBinding b = (TrendLinkBinding) binding;
            LinkState local = (LinkState) item;
            Context context = b.root.getContext();
            ReviewLinkData link = local.link;
            // A blank title falls back to the raw URL, so the row never shows an empty heading.
            b.title.setText(TextChecks.isBlank(link.title) ? link.url : link.title);

            // provider name, else the link's host, else the whole url
            String source = link.providerName;
            // Uri.getHost gives null for a URL with no authority part, and then the whole URL is
            // shown instead.
            if (source == null)
                source = Uri.parse(link.url).getHost();
            if (source == null)
                source = link.url;

            String language = null;
            if (link.language != null) {
                // The tag is shown as a language name in the device's locale; an unknown tag can
                // give an empty name, which is dropped so no stray separator appears.
                language = Locale.forLanguageTag(link.language).getDisplayLanguage(Locale.getDefault());
                if (language != null && TextChecks.isBlank(language))
                    language = null;
            }
            // Nulls are removed before joining with a middle dot, so with only a source the text
            // is that source alone, and with both it reads source · language.
            b.source.setText(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{source, language}),
                " \u00b7 ", null, null, null, 62));
            b.description.setText(link.description);
            // Hidden when null or blank, so an empty line takes no space.
            b.description.setVisibility(link.description != null && !TextChecks.isBlank(link.description)
                ? View.VISIBLE : View.GONE);

            // Clearing Glide on the reused ImageView cancels any load started for the row this
            // view showed before, so that image can't land on a link that has none.
            if (link.image == null) {
                b.image.setVisibility(View.GONE);
                Glide.with(b.image).clear(new ImageClearTarget(b.image));
            } else {
                b.image.setVisibility(View.VISIBLE);
                // The placeholder shows while loading; the image is center-cropped, then rounded
                // by the card radius dimension converted to pixels.
                Glide.with(b.image).load(link.image).placeholder(R.drawable.card_image_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(
                        context.getResources().getDimensionPixelSize(R.dimen.card_radius)))
                    .into(b.image);
            }

            // bindUsage fills the usage view from the history and also returns its text, which is
            // reused in the accessibility description.
            String usage = AdminServerUiUtils.bindUsage(b.usage, link.history, true);
            List badges = AdminServerUiUtils.badgeLabels(context, link.trendable, link.requiresReview);
            AppHelpers.renderBadges(b.badges, badges);
            // Badge labels are joined with commas for screen readers; an empty list gives an empty
            // string, mapped to null below so it adds no trailing comma.
            String badgeText = CollectionUtils.joinToString(badges, ", ", null, null, new BadgeLabelTransform((byte) 0), 30);
            // Title and source are read back from the views just set, so the description matches
            // what is displayed, including the URL fallbacks.
            b.content.setContentDescription(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new CharSequence[]{
                b.title.getText(), b.source.getText(), link.description, usage,
                badgeText.length() <= 0 ? null : badgeText}), ", ", null, null, null, 62));
            b.content.setOnClickListener(new TrendClickListener(this.activity, link, (byte) 28));
            // The displayed title goes to bindActions as the item's label, together with the
            // trendable and review flags and the row's busy state.
            AdminServerUiUtils.bindActions(b.actions, link, b.title.getText().toString(),
                link.trendable, link.requiresReview, local.busy, this.showMedia, this.activity);
        } else if (item instanceof PostState) {
            final TrendPostBinding b = (TrendPostBinding) binding;
            PostState local = (PostState) item;
            StatusContent post = local.post;
            Context context = b.root.getContext();
            Status status = post.status;
            Account3 account = status.getAccount();
            // Avatar animation follows the user's preference; the corner radius is a dimension
            // resource in pixels.
            boolean animate = PreferenceHelper.animateAvatars(context);
            AvatarLoader.loadAvatar(account.getAvatar(), b.avatar,
                context.getResources().getDimensionPixelSize(R.dimen.avatar_radius_36dp), animate);
            b.displayName.setText(Emojis.emojify(account.getName(), account.getEmojis(), b.displayName, true));
            // The author line combines the formatted username with a relative time of the post's
            // creation.
            b.acct.setText(context.getString(R.string.admin_server_post_author,
                context.getString(R.string.status_username_format, account.getUsername()),
                CountFormatter.formatRelative(context, status.getCreatedAt(), 0L, 4)));

            String spoiler = status.getSpoilerText();
            // A blank spoiler counts as none: the warning view is hidden and its text set to null,
            // so a recycled row can't keep an old warning.
            if (TextChecks.isBlank(spoiler))
                spoiler = null;
            b.contentWarning.setVisibility(spoiler == null ? View.GONE : View.VISIBLE);
            b.contentWarning.setText(spoiler != null
                ? Emojis.emojify(context.getString(R.string.admin_server_post_content_warning, spoiler),
                    status.getEmojis(), b.contentWarning, false)
                : null);
            b.text.setText(Emojis.emojify(status.getContent(), status.getEmojis(), b.text, false));
            // Content is emojified for display, and the view is hidden when the content is blank.
            b.text.setVisibility(TextChecks.isBlank(status.getContent()) ? View.GONE : View.VISIBLE);

            Resources resources = context.getResources();
            int attachmentCount = status.getAttachments().size();
            String attachments = null;
            // With no attachments the attachment part is left out; otherwise getQuantityString
            // picks the plural form for the count in the current locale, and a sensitive post
            // wraps that text in the sensitive string.
            if (attachmentCount > 0) {
                attachments = resources.getQuantityString(R.plurals.admin_server_post_attachments,
                    attachmentCount, attachmentCount);
                if (status.isSensitive())
                    attachments = context.getString(R.string.admin_server_post_sensitive, attachments);
            }
            String poll = status.getPoll() != null ? context.getString(R.string.admin_server_post_poll) : null;
            // Boosts and favourites always appear, even at zero; the raw count picks the plural
            // form, while the number shown goes through CountFormatter.
            String boosts = resources.getQuantityString(R.plurals.admin_server_post_boosts,
                status.getReblogsCount(), CountFormatter.format(status.getReblogsCount()));
            String favourites = resources.getQuantityString(R.plurals.admin_server_post_favourites,
                status.getFavouritesCount(), CountFormatter.format(status.getFavouritesCount()));
            // Nulls are dropped and the rest joined with middle dots; for example, a post with a
            // poll and no attachments gives poll · boosts · favourites.
            b.details.setText(CollectionUtils.joinToString(
                ArrayUtils.listOfNotNull(new String[]{attachments, poll, boosts, favourites}),
                " \u00b7 ", null, null, null, 62));

            List badges = AdminServerUiUtils.badgeLabels(context, post.trendable, post.requiresReview);
            AppHelpers.renderBadges(b.badges, badges);
            String badgeText = CollectionUtils.joinToString(badges, ", ", null, null, new BadgeLabelTransform((byte) 28), 30);
            // The warning text is included only when a spoiler exists, since otherwise its view
            // was cleared.
            b.content.setContentDescription(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new CharSequence[]{
                account.getName(), b.acct.getText(), spoiler != null ? b.contentWarning.getText() : null,
                status.getContent().toString(), b.details.getText(),
                badgeText.length() > 0 ? badgeText : null}), ", ", null, null, null, 62));
            // Unlike the link listener, which gets only the link data, this listener receives the
            // whole PostState.
            b.content.setOnClickListener(new OpenTrendListener(this.activity, local, (byte) 27));
            AdminServerUiUtils.bindActions(b.actions, post,
                context.getString(R.string.admin_server_post_by, account.getName()),
                post.trendable, post.requiresReview, local.busy, this.showMedia, this.activity);
        } else if (item instanceof TagState) {
            final ItemTrendsBinding b = (ItemTrendsBinding) binding;
            TagState local = (TagState) item;
            // Tag rows hand all binding to AdminServerUiUtils.bindTrendRow with the same busy and
            // showMedia inputs.
            AdminServerUiUtils.bindTrendRow(b, local.tag, local.busy, this.showMedia, this.activity);
        } else if (item instanceof Publisher) {
            final TrendPublisherBinding b = (TrendPublisherBinding) binding;
            Publisher local = (Publisher) item;
            Context context = b.root.getContext();
            TrendPublisher publisher = local.publisher;
            b.domain.setText(publisher.domain);
            Date reviewedAt = publisher.reviewedAt;
            // The reviewed line appears only when a review date exists.
            b.reviewed.setVisibility(reviewedAt == null ? View.GONE : View.VISIBLE);
            b.reviewed.setText(reviewedAt != null
                ? context.getString(R.string.admin_server_publisher_reviewed, CountFormatter.format(reviewedAt))
                : null);

            List badges = AdminServerUiUtils.badgeLabels(context, publisher.trendable, publisher.requiresReview);
            AppHelpers.renderBadges(b.badges, badges);
            CharSequence reviewedText = b.reviewed.getText();
            String badgeText = CollectionUtils.joinToString(badges, ", ", null, null, new BadgeLabelTransform((byte) 29), 30);
            // The reviewed text is added only when a review date exists; otherwise the description
            // is just the domain and any badges.
            b.content.setContentDescription(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new CharSequence[]{
                publisher.domain, reviewedText == null || reviewedAt == null ? null : reviewedText,
                badgeText.length() > 0 ? badgeText : null}), ", ", null, null, null, 62));
            AdminServerUiUtils.bindActions(b.actions, publisher, publisher.domain,
                publisher.trendable, publisher.requiresReview, local.busy, this.showMedia, this.activity);
        } else
            TypeDispatcher.throwUnsupported();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int view_type) {
        // The inflater comes from the parent's context, so inflated rows use that context's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (view_type == R.layout.item_admin_server_note) {
            View view = inflater.inflate(R.layout.item_admin_server_note, parent, false);
            // The note layout's root is the TextView itself, so it serves as both root and text in
            // the binding; a null inflate result is reported and gives no holder.
            if (view != null) {
                TextView text = (TextView) view;
                return new BindingViewHolder(new ServerNoteBinding(text, text));
            }
            ErrorReporter.report("rootView");
            return null;
        } else if (view_type == R.layout.item_admin_trend_link) {
            View view = inflater.inflate(R.layout.item_admin_trend_link, parent, false);

            // i holds the id to report if a lookup fails: each failed lookup's else branch sets
            // it, and for the checks with no else branch (content, usage) i already holds that id,
            // from its first value or from the assignment just before the lookup.
            int i = R.id.content;
            View actions = DrawerUtils.findChildView(view, R.id.actions);
            if (actions != null) {
                // The actions child is bound as a nested review-button binding before the
                // remaining children are looked up.
                LayoutBinding binding1 = LayoutBinding.bindReviewButtons(actions);
                ChipGroup trend_badges = (ChipGroup) DrawerUtils.findChildView(view, R.id.badges);
                if (trend_badges != null) {
                    LinearLayout trend_content = (LinearLayout) DrawerUtils.findChildView(view, R.id.content);
                    if (trend_content != null) {
                        TextView trend_description = (TextView) DrawerUtils.findChildView(view, R.id.description);
                        if (trend_description != null) {
                            ImageView trend_image = (ImageView) DrawerUtils.findChildView(view, R.id.image);
                            if (trend_image != null) {
                                TextView trend_site = (TextView) DrawerUtils.findChildView(view, R.id.source);
                                if (trend_site != null) {
                                    TextView trend_title = (TextView) DrawerUtils.findChildView(view, R.id.title);
                                    if (trend_title != null) {
                                        i = R.id.usage;
                                        View usage = DrawerUtils.findChildView(view, R.id.usage);
                                        if (usage != null) {
                                            MediaCaptionBinding binding2 = MediaCaptionBinding.bind(usage);
                                            // All parts are found; the root is cast to
                                            // ConstraintLayout, so the link layout's root must be
                                            // one.
                                            return new BindingViewHolder(new TrendLinkBinding((ConstraintLayout) view,
                                                binding1, trend_badges, trend_content, trend_description,
                                                trend_image, trend_site, trend_title, binding2));
                                        }
                                    } else
                                        i = R.id.title;
                                } else
                                    i = R.id.source;
                            } else
                                i = R.id.image;
                        } else
                            i = R.id.description;
                    }
                } else
                    i = R.id.badges;
            } else
                i = R.id.actions;

            // Reached on the first missing child; getResourceName turns the id into its full
            // resource name for the report, and null is returned instead of a holder.
            ErrorReporter.report("Missing required view with ID: " + view.getResources().getResourceName(i));
            return null;
        } else if (view_type == R.layout.item_admin_trend_post) {
            View view = inflater.inflate(R.layout.item_admin_trend_post, parent, false);

            // Same lookup chain as the link layout: i starts at acct and is set to avatar just
            // before that lookup, because those two checks have no else branch.
            int i = R.id.acct;
            TextView account = (TextView) DrawerUtils.findChildView(view, R.id.acct);
            if (account != null) {
                View actions = DrawerUtils.findChildView(view, R.id.actions);
                if (actions != null) {
                    LayoutBinding binding1 = LayoutBinding.bindReviewButtons(actions);
                    i = R.id.avatar;
                    ImageView account1 = (ImageView) DrawerUtils.findChildView(view, R.id.avatar);
                    if (account1 != null) {
                        ChipGroup trend_badges = (ChipGroup) DrawerUtils.findChildView(view, R.id.badges);
                        if (trend_badges != null) {
                            ConstraintLayout trend_content = (ConstraintLayout) DrawerUtils.findChildView(view, R.id.content);
                            if (trend_content != null) {
                                TextView trend_badge_cw = (TextView) DrawerUtils.findChildView(view, R.id.contentWarning);
                                if (trend_badge_cw != null) {
                                    TextView trend_badge_details = (TextView) DrawerUtils.findChildView(view, R.id.details);
                                    if (trend_badge_details != null) {
                                        EmojiTextView account2 = (EmojiTextView) DrawerUtils.findChildView(view, R.id.displayName);
                                        if (account2 != null) {
                                            EmojiTextView text = (EmojiTextView) DrawerUtils.findChildView(view, R.id.text);
                                            if (text != null) {
                                                return new BindingViewHolder(new TrendPostBinding((ConstraintLayout) view,
                                                    account, binding1, account1, trend_badges,
                                                    trend_content, trend_badge_cw, trend_badge_details,
                                                    account2, text));
                                            } else
                                                i = R.id.text;
                                        } else
                                            i = R.id.displayName;
                                    } else
                                        i = R.id.details;
                                } else
                                    i = R.id.contentWarning;
                            } else
                                i = R.id.content;
                        } else
                            i = R.id.badges;
                    }
                } else
                    i = R.id.actions;
            }

            ErrorReporter.report("Missing required view with ID: " + view.getResources().getResourceName(i));
            return null;
        } else if (view_type == R.layout.item_admin_trend_tag) {
            // The tag layout uses ItemTrendsBinding's own inflate helper instead of manual child
            // lookups.
            return new BindingViewHolder(ItemTrendsBinding.inflate(inflater, parent));
        } else {
            // Any view type not matched above ends up here and inflates the publisher layout.
            View view = inflater.inflate(R.layout.item_admin_trend_publisher, parent, false);

            // i starts at content because that is the one check here with no else branch.
            int i = R.id.content;
            View actions = DrawerUtils.findChildView(view, R.id.actions);
            if (actions != null) {
                LayoutBinding binding1 = LayoutBinding.bindReviewButtons(actions);
                ChipGroup trend_badges = (ChipGroup) DrawerUtils.findChildView(view, R.id.badges);
                if (trend_badges != null) {
                    LinearLayout trend_content = (LinearLayout) DrawerUtils.findChildView(view, R.id.content);
                    if (trend_content != null) {
                        TextView trend_a = (TextView) DrawerUtils.findChildView(view, R.id.domain);
                        if (trend_a != null) {
                            TextView trend_b = (TextView) DrawerUtils.findChildView(view, R.id.reviewed);
                            if (trend_b != null) {
                                return new BindingViewHolder(new TrendPublisherBinding((ConstraintLayout) view,
                                    binding1, trend_badges, trend_content, trend_a, trend_b));
                            } else
                                i = R.id.reviewed;
                        } else
                            i = R.id.domain;
                    }
                } else
                    i = R.id.badges;
            } else
                i = R.id.actions;

            ErrorReporter.report("Missing required view with ID: " + view.getResources().getResourceName(i));
            return null;
        }
    }
}
