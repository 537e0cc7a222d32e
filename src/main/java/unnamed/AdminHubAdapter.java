/*
 * Feeds a paged RecyclerView with admin hub items: a header showing an account and its server
 * role, an authorize prompt, an info note, group titles, section rows with counts or status, a
 * find-account row and an alerts row. getItemViewType maps each HubItem class to a layout resource
 * ID. onCreateViewHolder inflates that layout into a view binding wrapped by HubViewHolder.
 * onBindViewHolder tells items apart by the same class tests and casts the binding back to match.
 * DIFF_CALLBACK decides which items the base adapter treats as the same.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.ChipGroup;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;

public final class AdminHubAdapter extends PagingAdapterBase {

    /**
     * Shared diff callback handed to the base adapter: DiffCallback's kind 16 (DiffCallbacks is
     * that class), written out until that class compiles. Section rows match by section, group
     * headings by group, any other pairing by class; contents compare by equality.
     */
    public static final AdapterConfig DIFF_CALLBACK = new AdapterConfig() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            if (oldItem instanceof RowHolder && newItem instanceof RowHolder) {
                // Sections are compared with ==, so a row keeps its identity while its status
                // moves from pending to a count, and is rebound in place rather than removed and
                // reinserted.
                return ((RowHolder) oldItem).row.section == ((RowHolder) newItem).row.section;
            }
            if (oldItem instanceof GroupRef && newItem instanceof GroupRef) {
                return ((GroupRef) oldItem).a.equals(((GroupRef) newItem).a);
            }
            // With this rule, an alerts row matches any other alerts row even when its kinds
            // differ; areContentsTheSame then reports the change.
            return oldItem.getClass() == newItem.getClass();
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * authorizeAction is handed to the authorize row binder, while the click listeners for
     * section, find-account and alerts rows are built with this adapter instance itself.
     */
    public final ReflectiveCallback accountActions;
    public final Function0<Unit> authorizeAction;
    public final Function0<Unit> noteAction;
    public final Function0<Unit> sectionAction;

    public AdminHubAdapter(ReflectiveCallback accountActions, Function0<Unit> authorizeAction, Function0<Unit> noteAction, Function0<Unit> sectionAction) {
        // Hands the shared callback to the base adapter, so every instance diffs its items by the
        // rules above.
        super(DIFF_CALLBACK);
        this.accountActions = accountActions;
        this.authorizeAction = authorizeAction;
        this.noteAction = noteAction;
        this.sectionAction = sectionAction;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned view type is a layout resource ID that onCreateViewHolder compares against
        // directly, so both methods must use the same IDs.
        HubItem item = (HubItem) getItem(position);

        if (item instanceof HeaderItem) {
            return R.layout.item_admin_hub_header;
        }

        if (item instanceof AuthorizeItem) {
            return R.layout.item_admin_hub_authorize;
        }

        if (item instanceof NoteItem2) {
            return R.layout.item_admin_hub_note;
        }

        if (item instanceof GroupRef) {
            return R.layout.item_admin_section_title;
        }

        // Three item kinds share the row layout and RowBinding; onBindViewHolder separates them by
        // class, and the find-account row by comparison with FindAccountItem.a.
        if (item instanceof RowHolder || Objects2.equalsNullSafe(item, FindAccountItem.a) || item instanceof AlertKinds) {
            return R.layout.item_admin_hub_row;
        }

        // Any other HubItem class reaches TypeDispatcher.throwUnsupported; the 0 is returned only
        // if that call comes back.
        TypeDispatcher.throwUnsupported();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The binding's concrete class was chosen in onCreateViewHolder from the same item class,
        // so each branch below can cast it without a check.
        ViewBinding binding = ((HubViewHolder)holder).binding;
        HubItem item = (HubItem) getItem(pos);

        if (item instanceof HeaderItem) {
            HeaderBinding binding2 = (HeaderBinding)binding;
            View view = binding2.root;
            Account accountInfo = ((HeaderItem)item).a;
            ServerRole role = ((HeaderItem)item).b;
            Context ctx = view.getContext();
            String displayName = accountInfo.displayName;
            String fullName = accountInfo.getFullName();
            List<CustomEmoji2> emojis = accountInfo.emojis;
            String avatarUrl = accountInfo.profilePictureUrl;
            TextView displayNameView = binding2.displayName;
            TextView fullNameView = binding2.fullName;
            ChipGroup role2 = binding2.role;

            // Avatar corners use the 48dp avatar radius dimension, and whether the image animates
            // comes from AppHelpers2.isAnimateGifAvatars.
            ChannelFactory2.loadAvatar(avatarUrl, binding2.avatar, ctx.getResources().getDimensionPixelSize(R.dimen.avatar_radius_48dp), AppHelpers2.isAnimateGifAvatars(ctx));

            // The account's custom emoji list is passed in so the display name renders with those
            // emoji rather than as plain text.
            displayNameView.setText(EmojiUtils.replaceEmojisInternal(displayName, emojis, displayNameView, true));
            fullNameView.setText(fullName);

            {
                // Dereferencing role makes a null role fail here, before its name and id are read.
                role.getClass();

                String roleLabel = CountFormatter.formatRoleLabel(ctx, role.name, role.id);
                // The role label is rendered as exactly one chip, from a one-element list.
                AppHelpers.renderBadges(role2, CollectionUtils.singletonList(new ChipItem(null, roleLabel)));

                String label = ctx.getString(R.string.admin_hub_header_description, displayName, fullName, roleLabel);

                // The header is read aloud as one sentence built from display name, full name and
                // role label.
                view.setContentDescription(label);
            }
        } else if (item instanceof AuthorizeItem) {
            AppHelpers2.bindAuthorizeRow((AuthorizeBinding)binding, ((AuthorizeItem)item).a, authorizeAction);
        } else if (item instanceof NoteItem2) {
            FrameLayout root = ((NoteBinding)binding).root;
            MenuVisibility type = ((NoteItem2)item).a;
            Context ctx = root.getContext();

            // Holders are recycled, so the frame is emptied on every bind and the note is always
            // rebuilt from nothing.
            root.removeAllViews();

            // Ordinal 0 skips this block and falls to the in-menus note below. Ordinal 1 shows the
            // nothing-to-show note. Any other ordinal ends at throwUnsupported with the frame left
            // empty.
            int ordinal = type.ordinal();

            if (ordinal != 0) {
                if (!(ordinal == 1)) {
                    TypeDispatcher.throwUnsupported();
                    return;
                }

                GoogleMaterial.Icon infoIcon = GoogleMaterial.Icon.gmd_info_outline;

                {
                    ctx.getClass();

                    // Both notes use the outline info icon; this one is tinted with the theme's
                    // secondary text color, the in-menus one with admin_accent_text.
                    BadgeFactory.showEmptyState(root, infoIcon, ChannelFlows.resolveThemeColor(ctx, android.R.attr.textColorSecondary), ctx.getString(R.string.admin_hub_nothing_title), ctx.getString(R.string.admin_hub_nothing_text), null, null);

                    return;
                }
            }

            GoogleMaterial.Icon infoIcon = GoogleMaterial.Icon.gmd_info_outline;

            {
                ctx.getClass();

                BadgeFactory.showEmptyState(root, infoIcon, ctx.getColor(R.color.admin_accent_text), ctx.getString(R.string.admin_hub_in_menus_title), ctx.getString(R.string.admin_hub_in_menus_text), null, null);

                return;
            }
        } else if (item instanceof GroupRef) {
            ((SectionTitleBinding)binding).title.setText(((GroupRef)item).a.title);
        } else if (item instanceof RowHolder) {
            RowBinding row = (RowBinding)binding;
            EventData itemData = ((RowHolder)item).row;
            View view = row.root;
            Context ctx = view.getContext();
            AdminSection2 section = itemData.section;
            ImageView icon = row.icon;
            TextView title = row.title;
            TextView count = row.count;
            TextView description = row.subtitle;
            ImageView externalLink = row.external;
            View countingProgress = row.counting;
            // Extra part of the spoken description, if any
            String hint = null;

            ctx.getClass();
            IIcon iconName = section.icon;
            IconicsDrawable iconDrawable = new IconicsDrawable(ctx, iconName);

            // Invalidation is paused while size and color are set, then re-enabled, and one
            // invalidateSelf redraws the icon once.
            iconDrawable.setInvalidationEnabled(false);
            IconicsConvertersKt.setSizeDp(iconDrawable, 24);
            IconicsDrawableExtensionsKt.setColorInt(iconDrawable, ChannelFlows.resolveThemeColor(ctx, android.R.attr.textColorSecondary));
            iconDrawable.setInvalidationEnabled(true);
            iconDrawable.invalidateSelf();

            icon.setImageDrawable(iconDrawable);

            int titleRes = section.titleRes;
            String desc;
            title.setText(titleRes);
            // A recycled holder may still show a previous row's count, spinner, link icon or error
            // color, so all of these are reset before the status is applied.
            count.setVisibility(View.GONE);
            countingProgress.setVisibility(View.GONE);
            externalLink.setVisibility(View.GONE);
            description.setTextColor(ChannelFlows.resolveThemeColor(ctx, android.R.attr.textColorSecondary));
            // The title is also read as a plain string so it can lead the content description.
            desc = ctx.getString(titleRes);
            // The row's own description is the default subtitle; a TextStatus below may replace
            // it.
            description.setText(itemData.description);

            // A row with a URL shows the external-link icon and ignores its status, so no count,
            // spinner or error text appears for it.
            if (itemData.url != null) {
                IconicsDrawable link = new IconicsDrawable(ctx, GoogleMaterial.Icon.gmd_open_in_new);

                link.setInvalidationEnabled(false);
                IconicsConvertersKt.setSizeDp(link, 20);
                IconicsDrawableExtensionsKt.setColorInt(link, ChannelFlows.resolveThemeColor(ctx, android.R.attr.textColorSecondary));
                link.setInvalidationEnabled(true);
                link.invalidateSelf();
                externalLink.setImageDrawable(link);
                externalLink.setVisibility(View.VISIBLE);

                hint = ctx.getString(R.string.admin_hub_opens_in_browser);
            } else {
                StatusType status = itemData.status;

                // NoneStatus leaves the reset row untouched; PendingStatus shows only the spinner.
                if (!Objects2.equalsNullSafe(status, NoneStatus.a)) {
                    if (Objects2.equalsNullSafe(status, PendingStatus.a)) {
                        countingProgress.setVisibility(View.VISIBLE);
                    } else if (status instanceof CountStatus) {
                        AdminCount countResult = ((CountStatus)status).a;

                        // Only positive counts are shown; a count of 0 keeps the count hidden and
                        // the hint null.
                        if (countResult.value > 0) {
                            count.setText(CountFormatter.formatCount(countResult));
                            count.setVisibility(View.VISIBLE);

                            CharSequence qty = CountFormatter.formatCountLabel(countResult);
                            int resId;
                            // Section ordinal 0 gets the reports-open wording and ordinal 1 the
                            // sign-ups-waiting wording; every later section uses to-review, each
                            // filled in with qty.
                            int i = section.ordinal();

                            if (i != 0) {
                                if (i != 1) {
                                    resId = R.string.admin_hub_to_review;
                                } else {
                                    resId = R.string.admin_hub_sign_ups_waiting;
                                }
                            } else {
                                resId = R.string.admin_hub_reports_open;
                            }

                            hint = ctx.getString(resId, qty);
                        }
                    } else if (status instanceof TextStatus) {
                        // The error text replaces the subtitle and is colored with
                        // admin_status_bad; the content description below then reads this replaced
                        // text.
                        description.setText(((TextStatus)status).provider.resolve(ctx));
                        description.setTextColor(ctx.getColor(R.color.admin_status_bad));
                    } else {
                        // An unknown status kind returns before the content description and click
                        // listener are set.
                        TypeDispatcher.throwUnsupported();
                        return;
                    }
                }
            }

            // The subtitle is read back from the view after any status change, and null parts are
            // dropped: title T, subtitle S and hint H give "T, S, H", while with no hint it is "T,
            // S".
            view.setContentDescription(CollectionUtils2.joinToString(ArrayUtils.listOfNotNull(new CharSequence[]{desc, description.getText(), hint}), ", ", null, null, null, 62));
            // Each bind installs a new listener holding this row's EventData, replacing whatever
            // listener the holder's previous item left.
            view.setOnClickListener(new ActionClickListener3(this, itemData, (byte) 14));

            return;
        } else if (Objects2.equalsNullSafe(item, FindAccountItem.a)) {
            RowBinding row = (RowBinding)binding;
            View view = row.root;
            Context ctx = view.getContext();

            ctx.getClass();
            IconicsDrawable icon = new IconicsDrawable(ctx, GoogleMaterial.Icon.gmd_person_search);

            icon.setInvalidationEnabled(false);
            IconicsConvertersKt.setSizeDp(icon, 24);
            IconicsDrawableExtensionsKt.setColorInt(icon, ChannelFlows.resolveThemeColor(ctx, android.R.attr.textColorSecondary));
            icon.setInvalidationEnabled(true);
            icon.invalidateSelf();

            row.icon.setImageDrawable(icon);

            row.title.setText(R.string.admin_hub_find_account);
            row.subtitle.setText(R.string.admin_hub_find_account_description);
            row.subtitle.setTextColor(ChannelFlows.resolveThemeColor(ctx, android.R.attr.textColorSecondary));
            row.count.setVisibility(View.GONE);
            row.counting.setVisibility(View.GONE);
            row.external.setVisibility(View.GONE);

            // Cleared because a recycled row holder may still carry a section row's content
            // description.
            view.setContentDescription(null);
            view.setOnClickListener(new HubClickListener(this, (byte) 0));
        } else if (item instanceof AlertKinds) {
            RowBinding row = (RowBinding)binding;
            Set<AccountInfo2> kinds = ((AlertKinds)item).kinds;
            View view = row.root;
            Context ctx = view.getContext();

            ctx.getClass();
            IconicsDrawable icon = new IconicsDrawable(ctx, GoogleMaterial.Icon.gmd_notifications_active);

            icon.setInvalidationEnabled(false);
            IconicsConvertersKt.setSizeDp(icon, 24);
            IconicsDrawableExtensionsKt.setColorInt(icon, ChannelFlows.resolveThemeColor(ctx, android.R.attr.textColorSecondary));
            icon.setInvalidationEnabled(true);
            icon.invalidateSelf();

            row.icon.setImageDrawable(icon);

            row.title.setText(R.string.admin_hub_alerts);
            // More than one kind gives the combined subtitle; for one kind, {REPORTS} gives the
            // reports text, and any other set, including an empty one, gives the sign-ups text.
            row.subtitle.setText(kinds.size() > 1 ? R.string.admin_hub_alerts_reports_and_sign_ups : (kinds.contains(AccountInfo2.REPORTS) ? R.string.admin_hub_alerts_reports : R.string.admin_hub_alerts_sign_ups));
            row.subtitle.setTextColor(ChannelFlows.resolveThemeColor(ctx, android.R.attr.textColorSecondary));
            row.count.setVisibility(View.GONE);
            row.counting.setVisibility(View.GONE);
            row.external.setVisibility(View.GONE);

            view.setContentDescription(null);
            view.setOnClickListener(new HubClickListener(this, (byte) 1));
        } else {
            TypeDispatcher.throwUnsupported();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == R.layout.item_admin_hub_header) {
            View view = inflater.inflate(R.layout.item_admin_hub_header, parent, false);
            // missingId always names the child currently being looked up, so a failure reports the
            // first required view that was not found, e.g. R.id.displayName when the avatar exists
            // but the name does not.
            int missingId = R.id.avatar;
            ImageView avatar = (ImageView) Objects2.findChildViewById(view, R.id.avatar);
            if (avatar != null) {
                missingId = R.id.displayName;
                EmojiTextView displayName = (EmojiTextView) Objects2.findChildViewById(view, R.id.displayName);
                if (displayName != null) {
                    missingId = R.id.fullName;
                    TextView fullName = (TextView) Objects2.findChildViewById(view, R.id.fullName);
                    if (fullName != null) {
                        missingId = R.id.role;
                        ChipGroup role = (ChipGroup) Objects2.findChildViewById(view, R.id.role);
                        if (role != null) {
                            ConstraintLayout layout = (ConstraintLayout) view;
                            HeaderBinding binding = new HeaderBinding(layout, avatar, displayName, fullName, role);
                            return new HubViewHolder(binding);
                        }
                    }
                }
            }
            // Reached when any required child is missing; the message carries that child's
            // resource name.
            NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return null;
        }

        if (viewType == R.layout.item_admin_hub_authorize) {
            AuthorizeBinding binding = AuthorizeBinding.inflate(inflater, parent);
            return new HubViewHolder(binding);
        }

        if (viewType == R.layout.item_admin_hub_note) {
            View view = inflater.inflate(R.layout.item_admin_hub_note, parent, false);
            // A null root goes to NullChecks.throwNullPointer with the message "rootView" instead
            // of being cast.
            if (view != null) {
                FrameLayout layout = (FrameLayout) view;
                NoteBinding binding = new NoteBinding(layout);
                return new HubViewHolder(binding);
            }
            NullChecks.throwNullPointer("rootView");
            return null;
        }

        if (viewType == R.layout.item_admin_section_title) {
            SectionTitleBinding binding = SectionTitleBinding.inflate(inflater, parent);
            return new HubViewHolder(binding);
        }

        // Any view type not matched above, not only the row layout ID, inflates the row layout.
        View view = inflater.inflate(R.layout.item_admin_hub_row, parent, false);
        int missingId = R.id.count;
        TextView count = (TextView) Objects2.findChildViewById(view, R.id.count);
        if (count != null) {
            missingId = R.id.counting;
            ProgressBar counting = (ProgressBar) Objects2.findChildViewById(view, R.id.counting);
            if (counting != null) {
                missingId = R.id.external;
                ImageView external = (ImageView) Objects2.findChildViewById(view, R.id.external);
                if (external != null) {
                    missingId = R.id.icon;
                    ImageView icon = (ImageView) Objects2.findChildViewById(view, R.id.icon);
                    if (icon != null) {
                        missingId = R.id.subtitle;
                        TextView subtitle = (TextView) Objects2.findChildViewById(view, R.id.subtitle);
                        if (subtitle != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) Objects2.findChildViewById(view, R.id.title);
                            if (title != null) {
                                missingId = R.id.trailing;
                                // The trailing frame must exist for the binding to be built, but
                                // it is not kept in RowBinding.
                                if ((FrameLayout) Objects2.findChildViewById(view, R.id.trailing) != null) {
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    RowBinding binding = new RowBinding(layout, count, counting, external, icon, subtitle, title);
                                    return new HubViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
