/*
 * Paged RecyclerView adapter for a server-announcements admin list, where each row is either a
 * section header or an announcement. getItemViewType returns a layout resource ID as the view
 * type, and onCreateViewHolder inflates the binding that matches that ID. onBindViewHolder then
 * fills the binding from the item at that position. Which optional badges and the title icon
 * appear depends on enabledFeatures, a set the caller replaces after construction. Each
 * announcement's overflow-menu actions come from invoking owner with that announcement.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.ChipGroup;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;

import java.util.Date;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public final class AdminItemAdapter extends PagingAdapterBase {
    /**
     * One diff callback instance shared by every adapter and handed to the paging base class in
     * the constructor.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback((byte) 12);
    /**
     * Mode switch read by all three adapter methods. The only constructor fixes it at 0. For any
     * other value, onCreateViewHolder throws and onBindViewHolder binds nothing.
     */
    public final byte kind;
    /**
     * Cast to AdminActionsLambda in onBindViewHolder and invoked with each announcement to build
     * the overflow menu's action list.
     */
    public final Object owner;
    public final kotlin.jvm.functions.Function1 dataSource;
    /**
     * Starts empty, so until a caller assigns another set, the title icon, the warning badge, the
     * display chip and the read-count chip all stay hidden. The set is read on every bind, so a
     * replacement affects rows bound afterwards.
     */
    public Set enabledFeatures;

    /**
     * onAction is stored as dataSource and actionSupplier as owner.
     */
    public AdminItemAdapter(AdminActionsLambda onAction, AdminActionsLambda actionSupplier) {
        super(DIFF_CALLBACK);
        this.kind = (byte) 0;
        this.dataSource = onAction;
        this.owner = actionSupplier;
        this.enabledFeatures = EmptySets.EMPTY;
    }

    // The role member mode (kind 1) moved out to RoleMemberAdapter.

    @Override
    public int getItemViewType(int position) {
        // The layout resource ID doubles as the view type, so onCreateViewHolder can compare
        // viewType directly against R.layout values.
        byte b = this.kind;
        switch (b) {
            case 0:
                AnnouncementListItem item = (AnnouncementListItem) getItem(position);
                if (item instanceof Section) {
                    return R.layout.item_admin_section_title;
                }
                if (item instanceof AnnouncementItem) {
                    return R.layout.item_admin_announcement;
                }
                // Items other than Section and AnnouncementItem go to throwUnsupported.
                TypeDispatcher.throwUnsupported();
                return 0;
            default:
                // Non-zero kinds fall back to the base class's view type.
                return super.getItemViewType(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderWrapper2 viewHolderWrapper2 = null;
        switch (this.kind) {
            case 0:
                // One inflater built from the parent's context serves both row layouts.
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                // Only the section-title ID is checked explicitly. Every other viewType, not just
                // the announcement ID, inflates the announcement layout.
                if (viewType == R.layout.item_admin_section_title) {
                    SectionTitleBinding inflate = SectionTitleBinding.inflate(from, parent);
                    viewHolderWrapper2 = new ViewHolderWrapper2(inflate);
                } else {
                    // Inflated with attachToRoot false because RecyclerView attaches the row
                    // itself. The nested checks below bind each required child in a fixed order.
                    View inflate2 = from.inflate(R.layout.item_admin_announcement, parent, false);
                    // i always holds the ID currently being looked up, so when a lookup returns
                    // null, the error names that view. For example, a layout lacking R.id.more
                    // fails with the resource name of R.id.more after badges and busy were found.
                    int i = R.id.badges;
                    ChipGroup badges = (ChipGroup) DrawerUtils.findChildView(inflate2, R.id.badges);
                    if (badges != null) {
                        i = R.id.busy;
                        ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildView(inflate2, R.id.busy);
                        if (progressBar != null) {
                            i = R.id.more;
                            ImageButton imageButton = (ImageButton) DrawerUtils.findChildView(inflate2, R.id.more);
                            if (imageButton != null) {
                                i = R.id.text;
                                TextView textView = (TextView) DrawerUtils.findChildView(inflate2, R.id.text);
                                if (textView != null) {
                                    i = R.id.title;
                                    TextView textView2 = (TextView) DrawerUtils.findChildView(inflate2, R.id.title);
                                    if (textView2 != null) {
                                        i = R.id.when;
                                        TextView textView3 = (TextView) DrawerUtils.findChildView(inflate2, R.id.when);
                                        if (textView3 != null) {
                                            // The layout's root must be a LinearLayout; the
                                            // binding keeps it as its root view.
                                            LinearLayout linearLayout = (LinearLayout) inflate2;
                                            AnnouncementBinding announcementBinding = new AnnouncementBinding(linearLayout, badges, progressBar, imageButton, textView, textView2, textView3);
                                            return new ViewHolderWrapper2(announcementBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the six lookups failed. getResourceName turns the
                    // saved ID into its package:type/name form for the message.
                    String resourceName = inflate2.getResources().getResourceName(i);
                    ErrorReporter.fail("Missing required view with ID: ".concat(resourceName));
                }
                return viewHolderWrapper2;
            default:
                // Kind 1 (role members) moved out to RoleMemberAdapter.
                throw new IllegalStateException("No kind " + this.kind);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        byte b = this.kind;
        // owner is read once here and used only for the announcement menu at the end of the
        // branch.
        Object screen = this.owner;
        switch (b) {
            case 0:
                // The casts in this method hold only while getItemViewType and onCreateViewHolder
                // stay in step, because each holder wraps the binding type chosen for its item's
                // view type.
                ViewBinding itemBinding = ((ViewHolderWrapper2) viewHolder).binding;
                AnnouncementListItem item = (AnnouncementListItem) getItem(position);
                if (item instanceof Section) {
                    SectionTitleBinding sectionTitleBinding = (SectionTitleBinding) itemBinding;
                    Context context = sectionTitleBinding.root.getContext();
                    TextView textView = sectionTitleBinding.title;
                    // The getClass() calls in this method act as null checks: a null reference
                    // throws NullPointerException at that point rather than later.
                    context.getClass();
                    Section section = (Section) item;
                    AnnouncementStatus announcementStatus = section.group;
                    announcementStatus.getClass();
                    // Status ordinal 0 maps to the active heading, 1 to scheduled and 2 to ended.
                    // Any other ordinal reaches throwUnsupported and leaves the title unset.
                    int ordinal = announcementStatus.ordinal();
                    int ordinal2;
                    if (ordinal == 0) {
                        ordinal2 = R.string.admin_server_announcements_active;
                    } else if (ordinal != 1) {
                        if (ordinal == 2) {
                            ordinal2 = R.string.admin_server_announcements_ended;
                        } else {
                            TypeDispatcher.throwUnsupported();
                            return;
                        }
                    } else {
                        ordinal2 = R.string.admin_server_announcements_scheduled;
                    }
                    String string = context.getString(ordinal2);
                    string.getClass();
                    // The section heading shows the localized status label combined with the
                    // section's item count through buildTitleCount.
                    textView.setText(AppHelpers.buildTitleCount(section.count, context, string));
                } else if (item instanceof AnnouncementItem) {
                    AnnouncementBinding announcementBinding = (AnnouncementBinding) itemBinding;
                    AnnouncementItem announcementItem = (AnnouncementItem) item;
                    View view = announcementBinding.root;
                    ChipGroup badgeGroup = announcementBinding.badges;
                    TextView textView = announcementBinding.text;
                    TextView whenView = announcementBinding.when;
                    Context context2 = view.getContext();

                    Announcement announcement = announcementItem.announcement;
                    // busy controls the spinner and which actions the menu receives, both at the
                    // end of this branch.
                    boolean busy = announcementItem.busy;

                    String str2 = AnimatorSetUtils.displayTitle(announcement);
                    TextView titleView = announcementBinding.title;
                    titleView.setText(str2);
                    // A null display title hides the title view completely; 8 is View.GONE and 0
                    // is View.VISIBLE.
                    titleView.setVisibility(str2 == null ? 8 : 0);

                    IconicsDrawable icon;
                    // The icon is resolved only when ICON is enabled. Passing null on the next
                    // line also clears any icon left over from the row's previous item.
                    if (enabledFeatures.contains(ComposeField.ICON)) {
                        context2.getClass();
                        icon = AnimatorSetUtils.iconFor(context2, announcement.icon);
                    } else {
                        icon = null;
                    }
                    titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
                    String replace = StringUtils2.trim(announcement.text).toString();
                    // When the announcement has no non-blank title of its own, the display title
                    // is removed from the trimmed text and the rest is trimmed again, so the same
                    // words are not shown twice. For example, display title "Downtime" and text
                    // "Downtime  tonight" leave "tonight".
                    if (announcement.title == null || StringUtils2.isBlank(announcement.title)) {
                        String str3 = AnimatorSetUtils.displayTitle(announcement);
                        if (str3 != null) {
                            replace = StringUtils2.trim(StringUtils2.replace(replace, str3, "")).toString();
                        }
                    }
                    textView.setText(replace);
                    // If nothing remains after trimming, the body view is hidden.
                    textView.setVisibility(replace.length() == 0 ? 8 : 0);

                    Date startsAt = announcement.startsAt;
                    Date endsAt = announcement.endsAt;
                    // The two flag values differ only by 1, the DateUtils FORMAT_SHOW_TIME bit, so
                    // all-day announcements show dates without times.
                    int dateFlags = announcement.allDay ? 65556 : 65557;
                    String string2;
                    // Both bounds give the from-to string and one bound gives the from or until
                    // string. No bounds leaves string2 null, and the created/edited line takes its
                    // place in whenView.
                    if (startsAt != null && endsAt != null) {
                        string2 = context2.getString(R.string.admin_server_announcement_from_to,
                                DateUtils.formatDateTime(context2, startsAt.getTime(), dateFlags),
                                DateUtils.formatDateTime(context2, endsAt.getTime(), dateFlags));
                    } else if (startsAt != null) {
                        string2 = context2.getString(R.string.admin_server_announcement_from,
                                DateUtils.formatDateTime(context2, startsAt.getTime(), dateFlags));
                    } else if (endsAt != null) {
                        string2 = context2.getString(R.string.admin_server_announcement_until,
                                DateUtils.formatDateTime(context2, endsAt.getTime(), dateFlags));
                    } else {
                        string2 = null;
                    }

                    Date createdAt = announcement.createdAt;
                    Date updatedAt = announcement.updatedAt;
                    String format = (createdAt != null) ? context2.getString(R.string.admin_server_announcement_created, CountFormatter.formatRelative(context2, createdAt, 0L, 4)) : null;
                    // An edit within a minute of creation is not shown separately
                    if (updatedAt != null && createdAt != null && updatedAt.getTime() - createdAt.getTime() <= 60000L) {
                        updatedAt = null;
                    }
                    String format2 = (updatedAt != null) ? context2.getString(R.string.admin_server_announcement_edited, CountFormatter.formatRelative(context2, updatedAt, 0L, 4)) : null;
                    // Nulls are dropped before joining with " · ", so a single part appears alone
                    // and no parts give an empty string, which the next line turns into null.
                    String filterNotNull = CollectionUtils.joinToString(ArrayUtils.filterNotNull(new String[]{format, format2}), " · ", null, null, null, 62);
                    String string3 = (filterNotNull.length() <= 0) ? null : filterNotNull;
                    // The schedule line takes priority over the created/edited line, and the view
                    // is hidden only when both are null.
                    whenView.setText(string2 != null ? string2 : string3);
                    whenView.setVisibility(string2 == null && string3 == null ? 8 : 0);
                    // A 14 dp clock icon tinted with the theme's secondary text color.
                    // Invalidation is turned off while size and tint change, and one
                    // invalidateSelf then applies both.
                    IconicsDrawable icon2 = new IconicsDrawable(context2, GoogleMaterial.Icon.gmd_schedule);
                    icon2.setInvalidationEnabled(false);
                    IconicsConvertersKt.setSizeDp(icon2, 14);
                    CoreUtils.setTint(icon2, CompatUtils2.resolveThemeColor(context2, android.R.attr.textColorSecondary));
                    icon2.setInvalidationEnabled(true);
                    icon2.invalidateSelf();
                    // The clock appears only beside a schedule line, never beside created/edited
                    // text.
                    whenView.setCompoundDrawablesRelativeWithIntrinsicBounds(string2 == null ? null : icon2, null, null, null);
                    ChipItem item2 = BadgeFactory.createBadge(context2, R.string.admin_server_announcement_hidden, BadgeSeverity.WARNING);
                    // The warning badge is created on every bind but kept only for an inactive
                    // announcement while ACTIVE is enabled.
                    ChipItem badge = (!announcement.active && enabledFeatures.contains(ComposeField.ACTIVE)) ? item2 : null;

                    ChipItem chipItem;
                    // Display ordinal 0 adds no chip, 1 a banner chip and 2 a dialog chip, and any
                    // other ordinal ends binding through throwUnsupported. The chosen chip is kept
                    // only while DISPLAY is enabled.
                    int ordinal13 = announcement.display.ordinal();
                    if (ordinal13 == 0) {
                        chipItem = null;
                    } else if (ordinal13 == 1) {
                        String string5 = context2.getString(R.string.admin_server_announcement_display_banner);
                        string5.getClass();
                        chipItem = new ChipItem(null, string5);
                    } else if (ordinal13 == 2) {
                        String string6 = context2.getString(R.string.admin_server_announcement_display_dialog);
                        string6.getClass();
                        chipItem = new ChipItem(null, string6);
                    } else {
                        TypeDispatcher.throwUnsupported();
                        return;
                    }

                    ChipItem badge1 = enabledFeatures.contains(ComposeField.DISPLAY) ? chipItem : null;
                    String string8 = context2.getString(R.string.admin_server_announcement_badge_confirmation);
                    string8.getClass();
                    // The confirmation, existing-users and silent chips each follow their own
                    // boolean on the announcement and are not gated by enabledFeatures.
                    ChipItem confirmationBadge = announcement.needConfirmationToRead ? new ChipItem(null, string8) : null;
                    String string9 = context2.getString(R.string.admin_server_announcement_badge_existing_users);
                    string9.getClass();
                    ChipItem existingUsersBadge = announcement.forExistingUsers ? new ChipItem(null, string9) : null;
                    String string10 = context2.getString(R.string.admin_server_announcement_badge_silent);
                    string10.getClass();
                    ChipItem silentBadge = announcement.silent ? new ChipItem(null, string10) : null;

                    Number number = announcement.readCount;
                    ChipItem chipItem2 = null;
                    // A read-count chip needs both a non-null count and READ_COUNT enabled. The
                    // int value picks the plural form, so a count of 1 selects the singular
                    // wording where the language has one.
                    if (number != null) {
                        Number value = enabledFeatures.contains(ComposeField.READ_COUNT) ? number : null;
                        if (value != null) {
                            int intValue = value.intValue();
                            String quantityString = context2.getResources().getQuantityString(R.plurals.admin_server_announcement_reads, intValue, CountFormatter.format(intValue));
                            quantityString.getClass();
                            chipItem2 = new ChipItem(null, quantityString);
                        }
                    }

                    // Chips keep this fixed order with nulls removed. An empty list hides the
                    // whole chip group.
                    List list = ArrayUtils.filterNotNull(new ChipItem[]{badge, badge1, confirmationBadge, existingUsersBadge, silentBadge, chipItem2});
                    AppHelpers.renderBadges(badgeGroup, list);
                    badgeGroup.setVisibility(list.isEmpty() ? 8 : 0);

                    // The content description joins title, body text, the when line and the badge
                    // labels with ". ", skipping nulls. For example, a title "Update" with only an
                    // until line reads "Update. Until …".
                    String description2 = !replace.isEmpty() ? replace : null;
                    String description1 = string2 == null ? string3 : string2;
                    String joinedBadges = CollectionUtils.joinToString(list, ", ", null, null, new MappingFunction((byte) 12), 30);
                    String description3 = joinedBadges.isEmpty() ? null : joinedBadges;
                    view.setContentDescription(CollectionUtils.joinToString(ArrayUtils.filterNotNull(new String[]{str2, description2, description1, description3}), ". ", null, null, null, 62));
                    // Each bind installs a new click listener carrying this row's announcement,
                    // replacing the listener left from the row's previous item.
                    view.setOnClickListener(new ActionClickListener3(this, announcement, (byte) 11));

                    // The spinner is visible only while busy.
                    announcementBinding.busy.setVisibility(!busy ? 8 : 0);
                    // While busy, the spinner shows and the menu receives KotlinEmptyList.n instead of the
                    // actions from owner.
                    BadgeFactory.bindMoreMenu(announcementBinding.more, view, AnimatorSetUtils.labelOf(announcement), busy ? KotlinEmptyList.n : (List) ((AdminActionsLambda) screen).invoke(announcement));
                } else {
                    // Items of any other type end in throwUnsupported.
                    TypeDispatcher.throwUnsupported();
                }
                break;
            // Kind 1 (role members) moved out to RoleMemberAdapter.
        }
    }
}
