/*
 * View holder for the detailed view of a single status. On top of the common binding done by the
 * superclass, it adds reblog and favourite counts, the posting application and a visibility icon.
 * bind first prepares the view data and lets the superclass bind it. It then either refreshes only
 * the counts for an "actions" payload or, with no payload, performs the full setup. updateCounts
 * controls the visibility of the two count views and the divider between them. bindTimestamp
 * writes the absolute time into the meta-info view, which bind also appends the application name
 * to.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.tusky.entity.Status;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public final class StatusInfoViewHolder extends ContentDescriptionSource {
    public final View dividerView;
    public final TextView favouritesView;
    public final TextView reblogsView;
    /** The content's views beyond its text. */
    public final StatusContentHolder contentHolder;

    public StatusInfoViewHolder(View view) {
        super(view);
        // Each findViewById result is null-checked with getClass, so a layout missing any of these
        // ids fails here rather than during binding.
        View reblogs = view.findViewById(social.ree.chudsky.R.id.status_reblogs);
        reblogs.getClass();
        this.reblogsView = (TextView) reblogs;
        View favourites = view.findViewById(social.ree.chudsky.R.id.status_favourites);
        favourites.getClass();
        this.favouritesView = (TextView) favourites;
        View divider = view.findViewById(social.ree.chudsky.R.id.status_info_divider);
        divider.getClass();
        this.dividerView = divider;
        this.contentHolder = new StatusContentHolder(view);
    }

    @Override
    public final void bind(StatusViewData viewData, ListenerSink expansionTracker, StatusDisplayOptions options, Object payloads) {
        viewData.getClass();
        expansionTracker.getClass();
        options.getClass();
        boolean hideStats = options.hideStats;
        Context context = this.itemView.getContext();
        context.getClass();
        // Everything below uses the prepared copy, including the counts read from it, not the raw
        // viewData.
        StatusViewData localViewData = StatusDataPreparer.prepare(viewData, context);
        int favouritesCount = localViewData.favouritesCount;
        int reblogsCount = localViewData.reblogsCount;
        super.bind(localViewData, expansionTracker, options, payloads);
        boolean isList = payloads instanceof List;
        View dividerView = this.dividerView;
        View favouritesView = this.favouritesView;
        View reblogsView = this.reblogsView;
        // A payload list containing "actions" refreshes only the counts; with hideStats set, both
        // counts and the divider are hidden instead. Any other non-null payload gets no extra work
        // here.
        if (isList && ((List) payloads).contains("actions")) {
            if (!hideStats) {
                this.updateCounts(reblogsCount, favouritesCount, expansionTracker);
            } else {
                reblogsView.setVisibility(8);
                favouritesView.setVisibility(8);
                dividerView.setVisibility(8);
            }
        }

        // A null payload means a full bind: card, counts, application, copy listeners and
        // visibility icon.
        if (payloads == null) {
            this.setupCard(localViewData, options.cardOnOpenedPost ? IndentMode.FULL_WIDTH : IndentMode.NONE, options);
            if (!hideStats) {
                this.updateCounts(reblogsCount, favouritesCount, expansionTracker);
            } else {
                reblogsView.setVisibility(8);
                favouritesView.setVisibility(8);
                dividerView.setVisibility(8);
            }

            Status.Application application = localViewData.application;
            TextView metaInfo = this.metaInfoView;
            if (application != null) {
                // Appends rather than replaces, so the separator and the application name follow
                // whatever text the meta-info view already holds.
                metaInfo.append("  •  ");
                if (application.getWebsite() != null) {
                    String name = application.getName();
                    String website = application.getWebsite();
                    Set schemes = LinkHelper.httpSchemes;
                    name.getClass();
                    URLSpan span = new URLSpan(website);
                    SpannableString text = new SpannableString(name);
                    // The span runs from 0 to the name's length, so the whole name links to the
                    // website.
                    text.setSpan(span, 0, name.length(), 17);
                    metaInfo.append(text);
                    // LinkMovementMethod makes the URLSpan respond to taps; without it the name
                    // would look like a link but not open.
                    metaInfo.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    metaInfo.append(application.getName());
                }
            }

            // One long-click listener instance is shared by the main content view and the
            // secondary text view, which is only wired when getOrNull returns it.
            CopyTextOnLongClickListener copyListener = new CopyTextOnLongClickListener();
            this.contentView.setOnLongClickListener(copyListener);
            View secondaryText = (TextView) this.contentHolder.lazyTextView.getOrNull();
            if (secondaryText != null) {
                secondaryText.setOnLongClickListener(copyListener);
            }

            Status.Visibility visibility = localViewData.visibility;
            if (visibility != null) {
                int iconRes;
                switch (visibility) {
                    case PUBLIC:
                        iconRes = social.ree.chudsky.R.drawable.ic_public_24dp;
                        break;
                    case UNLISTED:
                        iconRes = social.ree.chudsky.R.drawable.ic_lock_open_24dp;
                        break;
                    case PRIVATE:
                        iconRes = social.ree.chudsky.R.drawable.ic_lock_outline_24dp;
                        break;
                    case DIRECT:
                        iconRes = social.ree.chudsky.R.drawable.ic_email_24dp;
                        break;
                    case LOCAL:
                        iconRes = social.ree.chudsky.R.drawable.ic_local_24dp;
                        break;
                    case LIST:
                        iconRes = social.ree.chudsky.R.drawable.ic_list;
                        break;
                    case CONVERSATION:
                        iconRes = social.ree.chudsky.R.drawable.ic_forum_24px;
                        break;
                    case SUBSCRIBERS:
                        iconRes = social.ree.chudsky.R.drawable.ic_visibility_subscribers_24dp;
                        break;
                    case GROUP:
                        iconRes = social.ree.chudsky.R.drawable.ic_visibility_group_24dp;
                        break;
                    // Any other visibility value returns at once, leaving no icon set.
                    default:
                        return;
                }
                Drawable drawable = metaInfo.getContext().getDrawable(iconRes);
                if (drawable != null) {
                    // The icon is a square matching the text size: a 42px text size gives bounds
                    // from 0,0 to 42,42. It is tinted with the current text colour and placed on
                    // the left.
                    int size = (int) metaInfo.getTextSize();
                    drawable.setBounds(0, 0, size, size);
                    drawable.setTint(metaInfo.getCurrentTextColor());
                    metaInfo.setCompoundDrawables(drawable, null, null, null);
                    return;
                }
            }
            return;
        }
    }

    public final void updateCounts(int reblogsCount, int favouritesCount, ListenerSink expansionTracker) {
        CountFormatter formatter = this.countFormatter;
        TextView reblogsView = this.reblogsView;
        // A count is shown only when it is positive; zero or a negative count hides its view with
        // GONE (8), while VISIBLE is 0.
        if (reblogsCount > 0) {
            Context context = reblogsView.getContext();
            context.getClass();
            reblogsView.setText(formatter.formatReblogs(context, reblogsCount));
            reblogsView.setVisibility(0);
        } else {
            reblogsView.setVisibility(8);
        }
        TextView favouritesView = this.favouritesView;
        if (favouritesCount > 0) {
            Context context = favouritesView.getContext();
            context.getClass();
            favouritesView.setText(formatter.formatFavourites(context, favouritesCount));
            favouritesView.setVisibility(0);
        } else {
            favouritesView.setVisibility(8);
        }
        // For 0 reblogs and 3 favourites, the reblogs view is gone and the favourites view is
        // visible, so the divider is shown.
        int visibility = reblogsView.getVisibility();
        View dividerView = this.dividerView;
        // The divider is only shown when at least one count is visible
        if (visibility == 8 && favouritesView.getVisibility() == 8) {
            dividerView.setVisibility(8);
        } else {
            dividerView.setVisibility(0);
        }
        // Click listeners are replaced on every call; mode byte 0 goes to the reblogs view and 1
        // to the favourites view.
        reblogsView.setOnClickListener(new StatusInfoClickListener(this, expansionTracker, (byte) 0));
        favouritesView.setOnClickListener(new StatusInfoClickListener(this, expansionTracker, (byte) 1));
    }

    @Override
    public final int getPreviewHeight(Context context) {
        // Returns the preview height as a pixel size from a dimension resource.
        return context.getResources().getDimensionPixelSize(social.ree.chudsky.R.dimen.status_detail_media_preview_height);
    }

    @Override
    public final void bindPlaceholder(StatusViewData statusViewData, StatusDisplayOptions options) {
        // Only null-checks options; this holder draws nothing for a placeholder.
        options.getClass();
    }

    @Override
    public final void bindTimestamp(Date timestamp, Date editedTimestamp, StatusDisplayOptions options) {
        options.getClass();
        AbsoluteTimeFormat timeFormat = options.absoluteTimeFormat;
        TextView metaInfo = this.metaInfoView;
        Context context = metaInfo.getContext();
        ArrayList parts = new ArrayList<>();
        timeFormat.getClass();
        // Timestamps are formatted with the shortFormat SimpleDateFormat held lazily by the
        // absolute time format.
        String formatted = ((SimpleDateFormat) timeFormat.shortFormat.getValue()).format(timestamp);
        formatted.getClass();
        parts.add(formatted);
        // An edited status adds a second part: the edited time inserted into the status_edited
        // string.
        if (editedTimestamp != null) {
            timeFormat.getClass();
            Object[] formatArgs = new Object[1];
            (formatArgs[0] = ((SimpleDateFormat) timeFormat.shortFormat.getValue()).format(editedTimestamp)).getClass();
            parts.add(context.getString(social.ree.chudsky.R.string.status_edited, formatArgs));
        }

        String joiner = context.getString(social.ree.chudsky.R.string.timestamp_joiner);
        joiner.getClass();
        // Joins the parts with the joiner string, so an edited status shows two joined segments
        // and an unedited one shows a single time; setText replaces any earlier meta-info text.
        metaInfo.setText(CollectionUtils.joinToString(parts, joiner, null, null, null, 62));
    }
}
