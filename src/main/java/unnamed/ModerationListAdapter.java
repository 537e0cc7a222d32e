/*
 * Shows the admin account pane as a list of rows, one per item the fragment builds. Each item's
 * class picks a layout, and that layout id is also the view type. onCreateViewHolder builds the
 * view binding for that id, and onBindViewHolder fills it from the item. The set in filters holds
 * the keys of requests still running and disables the matching controls; ModerationFragment.render
 * replaces it and rebinds the shown rows. Row callbacks go to owner, which the IP rows also read
 * for the account state at bind time.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.IIcon;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The moderation pane's list (the admin account's header, facts, notes, chips, reports, links,
 * actions and IP rows): owner is the fragment that receives row actions, and filters the set of
 * keys whose controls are busy.
 */
public final class ModerationListAdapter extends PagingAdapterBase {
    /**
     * The item comparison handed to the base class by the constructor; a single static instance is
     * shared by every adapter.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback((byte) 10);
    /**
     * Always the ModerationFragment passed to the constructor, stored as Object and cast back
     * where the Authorize and IP rows need the fragment itself.
     */
    public final Object owner;
    /**
     * A Set of busy keys, kept as Object and cast to Set wherever it is read. The keys checked
     * here are "note", "tags", "roles", "action" and "ip". It starts empty and is replaced as a
     * whole by ModerationFragment.render, never changed in place.
     */
    public Object filters;

    /**
     * Returns a layout resource id as the view type, so onCreateViewHolder can branch on the same
     * ids. Checks run in a fixed order, and an item of any other class goes to
     * Assertions.throwUnsupported.
     */
    @Override
    public int getItemViewType(int i) {
                KeyedItem2 adminItem = (KeyedItem2) getItem(i);
                if (adminItem instanceof Authorize) {
                    return R.layout.item_admin_hub_authorize;
                }
                if (adminItem instanceof HeaderItem3) {
                    return R.layout.view_admin_account_header;
                }
                if (adminItem instanceof TitleItem) {
                    return R.layout.item_admin_section_title;
                }
                if (adminItem instanceof Fact) {
                    return R.layout.item_admin_fact;
                }
                if (adminItem instanceof TextEntry) {
                    return R.layout.item_admin_report_text;
                }
                if (adminItem instanceof ReportMessageItem) {
                    return R.layout.item_admin_message;
                }
                if (adminItem instanceof TagActionHolder) {
                    return R.layout.item_admin_chips;
                }
                if (adminItem instanceof ReportItem) {
                    return R.layout.item_admin_report;
                }
                if (adminItem instanceof Link) {
                    return R.layout.item_admin_report_link;
                }
                if (adminItem instanceof ActionItem) {
                    return R.layout.item_admin_account_action;
                }
                if (adminItem instanceof FederationRowItem) {
                    return R.layout.item_admin_federation_row;
                }
                Assertions.throwUnsupported();
                return 0;
    }

    /**
     * Casts the holder's binding to the class onCreateViewHolder made for this item's layout, so
     * the two methods' branches must stay paired. Each branch returns once its row is bound.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        String str;
                ViewBinding rootViewHolder = ((BindingViewHolder2) baseViewHolder).binding;
                KeyedItem2 adminItem = (KeyedItem2) getItem(i);
                // Binds the domain row with a reference to the fragment's onAuthorize, which the
                // row's control calls.
                if (adminItem instanceof Authorize) {
                    AuthorizeBinding authorizeBinding = (AuthorizeBinding) rootViewHolder;
                    String str2 = ((Authorize) adminItem).domain;
                    ModerationFragment moderationFragment = (ModerationFragment) this.owner;
                    AdminActivityFunctionReference adminActivityFunctionReference = new AdminActivityFunctionReference(0, moderationFragment, ModerationHost.class, "onAuthorize", "onAuthorize()V", 0, (byte) 6);
                    AppHelpers2.bindAuthorizeRow(authorizeBinding, str2, adminActivityFunctionReference);
                    return;
                }
                if (adminItem instanceof HeaderItem3) {
                    AccountHeaderBinding accountHeaderBinding = (AccountHeaderBinding) rootViewHolder;
                    View rootView = accountHeaderBinding.rootView;
                    HeaderItem3 headerItem3 = (HeaderItem3) adminItem;
                    ChipGroup chipGroup = accountHeaderBinding.badges;
                    TextView textView = accountHeaderBinding.displayName;
                    Context context = rootView.getContext();
                    Account2 mastoAccount = headerItem3.account;
                    ArrayList list = headerItem3.badges;
                    // A single timestamp serves both relative times, so "joined" and "last active"
                    // are measured from the same now.
                    long currentTimeMillis = System.currentTimeMillis();
                    TextView textView2 = accountHeaderBinding.details;
                    mastoAccount.getClass();
                    Context context2 = rootView.getContext();
                    AvatarLoader.load(mastoAccount.avatar, accountHeaderBinding.avatar, context2.getResources().getDimensionPixelSize(R.dimen.avatar_radius_48dp), AppHelpers2.isAnimateGifAvatars(context2));
                    String str3 = mastoAccount.displayName;
                    // A blank display name falls back to the username before emoji are applied.
                    if (StringUtils2.isBlank(str3)) {
                        str3 = mastoAccount.username;
                    }
                    textView.setText(Emojis.emojify(str3, mastoAccount.emojis, textView, true));
                    accountHeaderBinding.acct.setText(context2.getString(R.string.status_username_format, mastoAccount.fullHandle()));
                    // The status chips are built once and used for both the badges and the row's
                    // content description.
                    List buildAccountStatusChips = AppHelpers2.buildAccountStatusChips(context2, mastoAccount);
                    AppHelpers.renderBadges(chipGroup, buildAccountStatusChips);
                    Date date = mastoAccount.createdAt;
                    // Each details line is null when its source field is null; the nulls are
                    // dropped when the lines are joined.
                    String string = date != null ? context2.getString(R.string.admin_account_joined, CountFormatter.formatRelative(context2, date, currentTimeMillis)) : null;
                    Date date2 = mastoAccount.lastActiveAt;
                    String string2 = date2 != null ? context2.getString(R.string.admin_account_last_active, CountFormatter.formatRelative(context2, date2, currentTimeMillis)) : null;
                    String str4 = mastoAccount.email;
                    // The email line is the address plus its confirmation state, joined by " · ".
                    // With confirmed TRUE it reads "address · confirmed text". With confirmed
                    // null, str stays null and filterNotNull leaves only the address.
                    if (str4 != null) {
                        Boolean bool = mastoAccount.confirmed;
                        if (DrawerUtils.equalsNullSafe(bool, Boolean.TRUE)) {
                            str = context2.getString(R.string.admin_account_email_confirmed);
                        } else if (DrawerUtils.equalsNullSafe(bool, Boolean.FALSE)) {
                            str = context2.getString(R.string.admin_account_email_unconfirmed);
                        } else if (bool != null) {
                            Assertions.throwUnsupported();
                            return;
                        } else {
                            str = null;
                        }
                        str4 = CollectionUtils.join(ArrayUtils.filterNotNull(new String[]{str4, str}), " · ", null, null, null, 62);
                    }
                    String str5 = mastoAccount.ip;
                    String string3 = str5 != null ? context2.getString(R.string.admin_account_ip, str5) : null;
                    String string4 = mastoAccount.invitedById != null ? context2.getString(R.string.admin_account_invited) : null;
                    String str6 = mastoAccount.reason;
                    // A blank reason counts as no reason, so no empty "reason" line is shown.
                    String string5 = str6 != null && !StringUtils2.isBlank(str6) ? str6 : null;
                    if (string5 != null) {
                        string5 = context2.getString(R.string.admin_account_reason, string5);
                    }
                    // The details lines come in a fixed order: joined, last active, email, IP,
                    // invited, reason. For example, an account with only createdAt and ip set
                    // shows two lines. The text view is hidden (8, GONE) when no line is left.
                    List list3 = ArrayUtils.filterNotNull(new String[]{string, string2, str4, string3, string4, string5});
                    textView2.setText(CollectionUtils.join(list3, "\n", null, null, null, 62));
                    textView2.setVisibility(((ArrayList) list3).isEmpty() ? 8 : 0);
                    rootView.setContentDescription(AppHelpers2.buildAccessibilityDescription(context2, mastoAccount, buildAccountStatusChips, null));
                    // The item's extra badges are appended after freshly built status chips, and
                    // both the chip group and the content description are redone with the combined
                    // list.
                    if (!list.isEmpty()) {
                        context.getClass();
                        ArrayList concatLists = CollectionUtils.concatLists(AppHelpers2.buildAccountStatusChips(context, mastoAccount), list);
                        AppHelpers.renderBadges(chipGroup, concatLists);
                        rootView.setContentDescription(AppHelpers2.buildAccessibilityDescription(context, mastoAccount, concatLists, null));
                    }
                    textView2.setVisibility(((ArrayList) list3).isEmpty() ? 8 : 0);
                    // For an account that is not resolved, the emojified name set above is
                    // replaced by the text from buildDisplayName.
                    if (!mastoAccount.getResolved()) {
                        context.getClass();
                        textView.setText(AnimatorSetUtils.buildDisplayName(context, mastoAccount));
                        return;
                    }
                    return;
                }
                // A section title gets its count appended through buildTitleCount only when count
                // is non-null; the fragment passes the list sizes.
                if (adminItem instanceof TitleItem) {
                    SectionTitleBinding sectionTitleBinding = (SectionTitleBinding) rootViewHolder;
                    TitleItem sectionTitleItem = (TitleItem) adminItem;
                    Context context3 = sectionTitleBinding.root.getContext();
                    String string6 = context3.getString(sectionTitleItem.text);
                    string6.getClass();
                    TextView textView3 = sectionTitleBinding.title;
                    Number num = sectionTitleItem.count;
                    if (num != null) {
                        int intValue = num.intValue();
                        string6 = AppHelpers.buildTitleCount(intValue, context3, string6);
                    }
                    textView3.setText(string6);
                    return;
                }
                // A label of 0 means the fact has no label. A row action (kind 2) is attached only
                // when the fact opens something; otherwise it is passed as null.
                if (adminItem instanceof Fact) {
                    Fact fact = (Fact) adminItem;
                    int i4 = fact.label;
                    AppHelpers2.bindFactRow((FactRowBinding) rootViewHolder, i4 == 0 ? null : ((FactRowBinding) rootViewHolder).root.getContext().getString(i4), fact.value, fact.opens ? new ModerationRowAction(this, fact, (byte) 2) : null);
                    return;
                }
                // The placeholder flag goes with the text, so blank notes can show the hint
                // differently. The button appears only for a non-zero action string id, and it is
                // disabled while a "note" request runs.
                if (adminItem instanceof TextEntry) {
                    ItemAdminReportTextBinding itemAdminReportTextBinding = (ItemAdminReportTextBinding) rootViewHolder;
                    TextEntry textEntry = (TextEntry) adminItem;
                    String str7 = textEntry.text;
                    boolean str8 = textEntry.placeholder;
                    FutureResults.setTextOrHide(itemAdminReportTextBinding.text, str7, str8, true);
                    int i5 = textEntry.action;
                    MaterialButton materialButton = itemAdminReportTextBinding.button;
                    if (i5 != 0) {
                        materialButton.setVisibility(0);
                        materialButton.setText(i5);
                        materialButton.setEnabled(!((Set) this.filters).contains("note"));
                        materialButton.setOnClickListener(new ModerationPaneClickListener(this, textEntry, (byte) 7));
                        return;
                    }
                    // With no action, the button is hidden (8, GONE), because a recycled holder
                    // may still show one.
                    materialButton.setVisibility(8);
                    return;
                }
                // The message goes into secondaryText, which for this layout is the root TextView
                // itself.
                if (adminItem instanceof ReportMessageItem) {
                    ((TwoLineViewBinding) rootViewHolder).secondaryText.setText(((ReportMessageItem) adminItem).message);
                    return;
                }
                if (adminItem instanceof TagActionHolder) {
                    ChipsBinding chipsBinding = (ChipsBinding) rootViewHolder;
                    TagActionHolder tagActionHolder = (TagActionHolder) adminItem;
                    String str9 = tagActionHolder.title;
                    ChipGroup chipGroup2 = chipsBinding.chips;
                    MaterialButton materialButton2 = chipsBinding.addButton;
                    Context context4 = chipsBinding.rootView.getContext();
                    TextView textView4 = chipsBinding.explanation;
                    int i6 = tagActionHolder.buttonLabel;
                    textView4.setText(str9);
                    textView4.setVisibility(str9 == null ? 8 : 0);
                    // Only the "tags" kind checks the "tags" key; every other kind checks "roles".
                    // So a running tag request disables only the tag chips, and a running role
                    // request disables the role chips.
                    boolean contains = ((Set) this.filters).contains(!tagActionHolder.kind.equals("tags") ? "roles" : "tags");
                    // The holder is reused, so the old chips are cleared first; without this, each
                    // bind would add to the earlier chips.
                    chipGroup2.removeAllViews();
                    for (Object chipItem : tagActionHolder.chips) {
                        AccountChip accountChip = (AccountChip) chipItem;
                        Chip chip = new Chip(context4);
                        String str10 = accountChip.description;
                        chip.setText(accountChip.text);
                        chip.setContentDescription(str10);
                        chip.setCheckable(false);
                        Number num2 = accountChip.color;
                        if (num2 != null) {
                            int intValue2 = num2.intValue();
                            chip.setChipStrokeColor(ColorStateList.valueOf(intValue2));
                            // A stroke width equal to the display density is 1dp in pixels; for
                            // example, density 2.0 gives a 2px outline in the role's color.
                            chip.setChipStrokeWidth(chip.getResources().getDisplayMetrics().density);
                        }
                        chip.setCloseIconVisible(accountChip.removable);
                        chip.setEnabled(!contains);
                        chip.setCloseIconContentDescription(context4.getString(R.string.admin_moderation_chip_remove, str10));
                        // Removing a chip hands both the holder item and the chip to the listener,
                        // so the same code serves tags and roles.
                        chip.setOnCloseIconClickListener(new RelayFollowClickListener(this, tagActionHolder, accountChip, (byte) 0));
                        chipGroup2.addView(chip);
                    }
                    // A buttonLabel of 0 hides the add button. Its enabled state and click
                    // listener are still set, so a reused view never keeps stale ones.
                    materialButton2.setVisibility(i6 != 0 ? 0 : 8);
                    if (i6 != 0) {
                        materialButton2.setText(i6);
                    }
                    materialButton2.setEnabled(!contains);
                    materialButton2.setOnClickListener(new ModerationPaneClickListener(this, tagActionHolder, (byte) 6));
                    return;
                }
                if (adminItem instanceof ReportItem) {
                    ReportItem reportItem = (ReportItem) adminItem;
                    // Binds the report through the shared report row binder with the item's myId,
                    // and opens it on a click (kind 5).
                    AnimatorSetUtils.bindItem((ItemBinding) rootViewHolder, reportItem.report, reportItem.myId, false, 40);
                    ((ItemBinding) rootViewHolder).root.setOnClickListener(new ModerationPaneClickListener(this, reportItem, (byte) 5));
                    return;
                }
                if (adminItem instanceof Link) {
                    NavigationRowBinding linkBinding = (NavigationRowBinding) rootViewHolder;
                    Link link = (Link) adminItem;
                    Context context5 = linkBinding.root.getContext();
                    IIcon iconResource = link.icon;
                    String string7 = context5.getString(link.title);
                    string7.getClass();
                    // The icon is cast to a GoogleMaterial icon for bindIconRow. The fragment
                    // builds every Link with GoogleMaterial.Icon values.
                    AppHelpers2.bindIconRow(linkBinding, (com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon) iconResource, string7, link.subtitle, new ModerationRowAction(this, link, (byte) 4));
                    TextView textView5 = linkBinding.title;
                    // These lines run after bindIconRow, so their values win: a long title wraps
                    // on as many lines as it needs instead of being cut off.
                    textView5.setSingleLine(false);
                    textView5.setMaxLines(Integer.MAX_VALUE);
                    textView5.setEllipsize(null);
                    return;
                }
                if (adminItem instanceof ActionItem) {
                    ActionRowBinding statusRowBinding = (ActionRowBinding) rootViewHolder;
                    ActionItem actionItem = (ActionItem) adminItem;
                    AdminAction adminAction2 = actionItem.action;
                    // Marks an action as destructive when it is in
                    // ModerationActions.destructiveActions. A single "action" key covers every
                    // action, so one running action disables every action row.
                    AppHelpers2.bindStatusRow(statusRowBinding, ModerationActions.getActionIcon(adminAction2), actionItem.title, actionItem.description, ModerationActions.destructiveActions.contains(adminAction2), !((Set) this.filters).contains("action"), new ModerationRowAction(this, actionItem, (byte) 3));
                    statusRowBinding.subtitle.setMaxLines(Integer.MAX_VALUE);
                    return;
                }
                if (adminItem instanceof FederationRowItem) {
                    FederationRowBinding federationRowBinding = (FederationRowBinding) rootViewHolder;
                    FederationRowItem federationRowItem = (FederationRowItem) adminItem;
                    // Copies the row with its busy flag taken from the "ip" key, so the stored
                    // item itself is not changed.
                    AdminRow copy$default = AdminRow.copy(federationRowItem.ip, ((Set) this.filters).contains("ip"), null, 3071);
                    ModerationFragment moderationFragment2 = (ModerationFragment) this.owner;
                    // The permissions and IP blocks are read from the view model's current state
                    // at bind time, not from the item. A change in permissions alone shows only
                    // when the row binds again.
                    AdminAccountState adminAccountState = (AdminAccountState) ((StateFlow) moderationFragment2.getViewModel().getReadOnlyState()).getValue();
                    String str11 = federationRowItem.address;
                    String string8 = moderationFragment2.getString(R.string.admin_moderation_ip_accounts);
                    string8.getClass();
                    AdminRowAction adminRowAction = new AdminRowAction(new IpAction(moderationFragment2, str11, (byte) 0), string8);
                    boolean z2 = adminAccountState.canViewAccounts;
                    List list4 = adminAccountState.ipBlocks;
                    // The "accounts on this IP" action is kept only for roles that can view
                    // accounts.
                    if (!z2) {
                        adminRowAction = null;
                    }
                    String string9 = moderationFragment2.getString(R.string.admin_moderation_ip_block);
                    string9.getClass();
                    AdminRowAction adminRowAction2 = new AdminRowAction(new IpAction(moderationFragment2, str11, (byte) 1), string9);
                    // The block action is kept only when the role can block IPs, the blocks are
                    // loaded, and no known block matches this address. With blocks not yet loaded
                    // (null), it is dropped.
                    if (adminAccountState.canBlockIps && list4 != null) {
                        str11.getClass();
                        if ((list4 != null ? FutureResults.findMatch(str11, list4) : null) != null) {
                            adminRowAction2 = null;
                        }
                    } else {
                        adminRowAction2 = null;
                    }
                    String string10 = moderationFragment2.getString(R.string.admin_moderation_copy);
                    string10.getClass();
                    // The copy action is always offered. The list passed to bindRow may hold nulls
                    // for the dropped actions.
                    AdminRowAction adminRowAction3 = new AdminRowAction(new IpAction(moderationFragment2, str11, (byte) 2), string10);
                    BadgeFactory.bindRow(federationRowBinding, copy$default, null, ArrayUtils.toList(new AdminRowAction[]{adminRowAction, adminRowAction2, adminRowAction3}));
                    return;
                }
                // An item of an unknown class is unsupported here, as in getItemViewType.
                Assertions.throwUnsupported();
                return;
    }

    /**
     * The view type is the layout id from getItemViewType. The header and chips bindings are built
     * by hand: each required child is looked up, and a missing one throws with its resource name
     * before a holder is made.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                ViewBinding inflate;
                if (i == R.layout.item_admin_hub_authorize) {
                    inflate = AuthorizeBinding.inflate(from, viewGroup);
                } else if (i == R.layout.view_admin_account_header) {
                    View view = from.inflate(R.layout.view_admin_account_header, viewGroup, false);
                    int id = R.id.acct;
                    TextView acct = (TextView) DrawerUtils.findChildViewById(view, R.id.acct);
                    if (acct == null) {
                        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        return null;
                    }
                    id = R.id.avatar;
                    ImageView avatar = (ImageView) DrawerUtils.findChildViewById(view, R.id.avatar);
                    if (avatar == null) {
                        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        return null;
                    }
                    id = R.id.badges;
                    ChipGroup badges = (ChipGroup) DrawerUtils.findChildViewById(view, R.id.badges);
                    if (badges == null) {
                        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        return null;
                    }
                    id = R.id.details;
                    TextView details = (TextView) DrawerUtils.findChildViewById(view, R.id.details);
                    if (details == null) {
                        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        return null;
                    }
                    id = R.id.displayName;
                    EmojiTextView displayName = (EmojiTextView) DrawerUtils.findChildViewById(view, R.id.displayName);
                    if (displayName == null) {
                        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        return null;
                    }
                    id = R.id.headerBottom;
                    // The headerBottom barrier must exist in the layout, but it is not kept in the
                    // binding.
                    if ((Barrier) DrawerUtils.findChildViewById(view, R.id.headerBottom) == null) {
                        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        return null;
                    }
                    inflate = new AccountHeaderBinding((ConstraintLayout) view, acct, avatar, badges, details, displayName);
                } else if (i == R.layout.item_admin_section_title) {
                    inflate = SectionTitleBinding.inflate(from, viewGroup);
                } else if (i == R.layout.item_admin_fact) {
                    inflate = FactRowBinding.bind(from.inflate(R.layout.item_admin_fact, viewGroup, false));
                } else if (i == R.layout.item_admin_report_text) {
                    inflate = ItemAdminReportTextBinding.inflate(from, viewGroup);
                } else if (i == R.layout.item_admin_message) {
                    // The message layout's root is a single TextView, which fills both fields of
                    // the two-line binding.
                    View view = from.inflate(R.layout.item_admin_message, viewGroup, false);
                    if (view == null) {
                        NullChecks.throwNullPointer("rootView");
                        return null;
                    }
                    TextView textView = (TextView) view;
                    inflate = new TwoLineViewBinding(textView, textView);
                } else if (i == R.layout.item_admin_chips) {
                    View view = from.inflate(R.layout.item_admin_chips, viewGroup, false);
                    int id = R.id.addButton;
                    MaterialButton addButton = (MaterialButton) DrawerUtils.findChildViewById(view, R.id.addButton);
                    if (addButton == null) {
                        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        return null;
                    }
                    id = R.id.chips;
                    ChipGroup chips = (ChipGroup) DrawerUtils.findChildViewById(view, R.id.chips);
                    if (chips == null) {
                        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        return null;
                    }
                    id = R.id.explanation;
                    TextView explanation = (TextView) DrawerUtils.findChildViewById(view, R.id.explanation);
                    if (explanation == null) {
                        NullChecks.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        return null;
                    }
                    inflate = new ChipsBinding((LinearLayout) view, addButton, chips, explanation);
                } else {
                    // Report, link and federation ids get their own bindings. Any other id,
                    // including the action row's, gets an ActionRowBinding.
                    inflate = i == R.layout.item_admin_report ? ItemBinding.inflate(from, viewGroup) : i == R.layout.item_admin_report_link ? NavigationRowBinding.inflate(from, viewGroup) : i == R.layout.item_admin_federation_row ? FederationRowBinding.inflate(from, viewGroup) : ActionRowBinding.inflate(from, viewGroup);
                }
                return new BindingViewHolder2(inflate);
    }

    /**
     * The constructor takes the fragment. filters starts as the empty set, so no control is
     * disabled before the first render.
     */
    public ModerationListAdapter(ModerationFragment moderationFragment) {
        super(DIFF_CALLBACK);
        this.owner = moderationFragment;
        this.filters = EmptySets.INSTANCE;
    }
}
