/*
 * A paged RecyclerView adapter that serves three admin lists, chosen by which constructor builds
 * it: variant 0 shows accounts with selection, variant 1 shows server invites and variant 2 shows
 * role members. The variant picks both the holder that onCreateViewHolder inflates and the branch
 * of onBindViewHolder that casts and fills it, so holder type and item type must match the
 * constructor used. The fields host and state change meaning with the variant. For accounts, state
 * is the click callback and host is the selection holder. For invites and role members, host is
 * the activity and state is a Set of keys, starting empty, that the bind checks for each row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import social.ree.chudsky.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

public final class AdminListAdapter2 extends PagedDataHolder {
    // DiffCallback's kind 11, written out until that class compiles: the same account by id, the
    // same contents when equal.
    public static final DiffUtil.ItemCallback<Object> DIFF_CALLBACK = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Both items are cast to Account2, so this callback only suits the account list; only
            // the callback-based constructor passes it. Objects.equals treats two null ids as the
            // same item.
            return Objects.equals(((Account2) oldItem).id, ((Account2) newItem).id);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Contents count as unchanged only by the item class's equals, so any differing field
            // triggers a rebind.
            return oldItem.equals(newItem);
        }
    };
    /**
     * Set once by each constructor: 0 for the account list, 1 for invites, 2 for role members. Any
     * other value would fall into the role member branches.
     */
    public final byte variant;
    /**
     * The selection holder for accounts, or the owning activity for invites and role members; its
     * cast in each branch relies on the variant.
     */
    public final Object host;
    /**
     * Not final, so it can be replaced after construction; the bind reads it fresh each time. For
     * variants 1 and 2 it must hold a Set.
     */
    public Object state;

    /**
     * Invite list: the diff callback comes from the activity's companion, and no invite starts in
     * the keyed set.
     */
    public AdminListAdapter2(AdminInvitesActivity adminInvitesActivity) {
        super(AdminInvitesActivity.Companion);
        this.variant = (byte) 1;
        this.host = adminInvitesActivity;
        this.state = EmptySets.INSTANCE;
    }

    /**
     * Account list: the given function receives row clicks, and a MultiRoleHolder built over this
     * adapter answers the per-row selection check.
     */
    public AdminListAdapter2(Function1<Object, Unit> adminActionsLambda) {
        super(DIFF_CALLBACK);
        this.variant = (byte) 0;
        this.state = adminActionsLambda;
        this.host = new MultiRoleHolder(this, new MappingFunction((byte) 10));
    }

    /**
     * Role member list: the diff callback comes from the activity, and no member starts marked
     * busy.
     */
    public AdminListAdapter2(AdminRoleMembersActivity adminRoleMembersActivity) {
        super(AdminRoleMembersActivity.ROLE_FACTORY);
        this.variant = (byte) 2;
        this.host = adminRoleMembersActivity;
        this.state = EmptySets.INSTANCE;
    }

    /**
     * Every branch skips binding when getItem gives null for the position, so such a holder keeps
     * whatever it showed before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        ChipItem chipItemCreateBadge;
        switch (this.variant) {
            case 0:
                AccountBinding accountBinding = ((CardViewHolder) baseViewHolder).binding;
                View view = accountBinding.root;
                Account2 account2 = (Account2) getItem(i);
                if (account2 != null) {
                    Context context = view.getContext();
                    // Calling getClass on a null context would throw at once, before any string
                    // lookups.
                    context.getClass();
                    // The clock is read once so the relative join time is measured against this
                    // bind.
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    // Accounts that have joined get the joined label; others are labelled with
                    // when they were first seen.
                    int labelRes = account2.hasJoined() ? R.string.admin_account_joined : R.string.admin_moderation_account_first_seen_at;
                    // Subtitle slots are the summary, then the time line; a null createdAt leaves
                    // the second slot null, and null slots are dropped before the newline join.
                    String[] strArr = new String[2];
                    strArr[0] = account2.getSummary();
                    Date date = account2.createdAt;
                    if (date != null) {
                        strArr[1] = context.getString(labelRes, CountFormatter.formatRelative(context, date, jCurrentTimeMillis, true));
                    } else {
                        strArr[1] = null;
                    }
                    String strJoinToString = CollectionUtils.joinToString(ArrayUtils.listOfNotNull(strArr), "\n", null, null, null, 62);
                    Function1<Object, Unit> actions = (Function1<Object, Unit>) this.state;
                    actions.getClass();
                    AppHelpers2.bindAccountHeader(accountBinding, account2, strJoinToString);
                    accountBinding.root.setOnClickListener(new ActionClickListener3(actions, account2, (byte) 10));
                    // The row's selected state follows the selection for this account.
                    view.setSelected(((MultiRoleHolder) this.host).isSelected(account2));
                }
                break;
            case 1:
                // Casts depend on the invite constructor; a holder from another variant would fail
                // here.
                DomainRowAdapter.RowHolder inviteViewHolder = (DomainRowAdapter.RowHolder) baseViewHolder;
                AdminInvitesActivity adminInvitesActivity = (AdminInvitesActivity) this.host;
                AdminInvite adminInvite = (AdminInvite) getItem(i);
                if (adminInvite != null) {
                    boolean z = adminInvite.spent;
                    Integer num = adminInvite.maxUses;
                    Set set = (Set) this.state;
                    kotlin.text.Regex regex = InvitesViewModel.EMAIL_PATTERN;
                    boolean zContains = set.contains(AppHelpers2.describeInvite(adminInvite));
                    List list = AdminInvitesActivity.inviteCountOptions;
                    // A single now is used for both the badge and the expiry text, so the two
                    // never disagree at the boundary.
                    Date date2 = new Date();
                    int i2 = adminInvite.uses;
                    Date date3 = adminInvite.expiresAt;
                    // Badge choice: an unspent invite is usable (good). A spent one is used up
                    // when maxUses is set and uses reaches it, e.g. 5 of 5. Otherwise it is
                    // expired when expiresAt is not after now. Otherwise it is revoked (bad). Used
                    // up and expired are neutral.
                    if (!z) {
                        chipItemCreateBadge = BadgeFactory.createBadge(adminInvitesActivity, R.string.admin_server_invite_usable, BadgeSeverity.GOOD);
                    } else {
                        BadgeSeverity badgeSeverity = BadgeSeverity.NEUTRAL;
                        if (num == null || i2 < num.intValue()) {
                            if (date3 == null || date3.after(date2)) {
                                chipItemCreateBadge = BadgeFactory.createBadge(adminInvitesActivity, R.string.admin_server_invite_revoked, BadgeSeverity.BAD);
                            } else {
                                chipItemCreateBadge = BadgeFactory.createBadge(adminInvitesActivity, R.string.admin_server_invite_expired, badgeSeverity);
                            }
                        } else {
                            chipItemCreateBadge = BadgeFactory.createBadge(adminInvitesActivity, R.string.admin_server_invite_used_up, badgeSeverity);
                        }
                    }
                    Iterable iterableSingletonList = AppUtils.singletonList(chipItemCreateBadge);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : iterableSingletonList) {
                        // When the view model's filter is USABLE and the invite is unspent, the
                        // badge is left out of the chip list, though its label still goes into the
                        // content description below.
                        if (z || ((StateFlow) adminInvitesActivity.getViewModel().invitesState.flow).getValue() != InviteFilter.USABLE) {
                            arrayList.add(obj2);
                        }
                    }
                    Account2 account22 = adminInvite.createdBy;
                    // The creator line uses the display name unless it is blank, then falls back
                    // to the username; the same rule applies to the used-by line.
                    String string = account22 != null ? adminInvitesActivity.getString(R.string.admin_server_invite_made_by, StringUtils2.isBlank(account22.displayName) ? account22.getUsername() : account22.displayName) : null;
                    Account2 account23 = adminInvite.usedBy;
                    String strJoinToString2 = null;
                    if (account23 != null) {
                        String string2 = adminInvitesActivity.getString(R.string.admin_server_invite_used_by, StringUtils2.isBlank(account23.displayName) ? account23.getUsername() : account23.displayName);
                        Date date4 = adminInvite.usedAt;
                        // The used-by text and, if present, the time of use are joined with a
                        // middle dot.
                        strJoinToString2 = CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{string2, date4 != null ? CountFormatter.formatTime(adminInvitesActivity, date4, System.currentTimeMillis()) : null}), " · ", null, null, null, 62);
                    }
                    List listAsList = ArrayUtils.listOfNotNull(new String[]{string, strJoinToString2});
                    // Without a maximum, the plural form follows the use count; with one, it
                    // follows the maximum and gets both numbers, e.g. 3 uses of 10 gives the form
                    // for 10 with (3, 10).
                    String quantityString = num == null ? adminInvitesActivity.getResources().getQuantityString(R.plurals.admin_server_invite_uses_unlimited, i2, Integer.valueOf(i2)) : adminInvitesActivity.getResources().getQuantityString(R.plurals.admin_server_invite_uses, num.intValue(), Integer.valueOf(i2), num);
                    String string3;
                    // Expiry text is "never expires", "expires" or "expired at", decided by the
                    // same now as the badge.
                    if (date3 == null) {
                        string3 = adminInvitesActivity.getString(R.string.admin_server_invite_never_expires);
                    } else {
                        String expiryText = CountFormatter.formatTime(adminInvitesActivity, date3, date2.getTime());
                        if (date3.after(date2)) {
                            string3 = adminInvitesActivity.getString(R.string.admin_server_invite_expires, expiryText);
                        } else {
                            string3 = adminInvitesActivity.getString(R.string.admin_server_invite_expired_at, expiryText);
                        }
                    }
                    // Detail lines go in this order: uses, expiry, creator, used-by; missing
                    // creator or used-by lines drop out.
                    ArrayList arrayListConcatLists = CollectionUtils.concatLists(AppUtils.listOf(new String[]{quantityString, string3}), listAsList);
                    Date date5 = adminInvite.createdAt;
                    String madeText = date5 != null ? adminInvitesActivity.getString(R.string.admin_server_invite_made, CountFormatter.formatDate(adminInvitesActivity, date5)) : null;
                    String str = adminInvite.code;
                    // The spoken description joins the code description, badge label, detail lines
                    // and made date with ". ", dropping any null part.
                    String contentDescription = CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{adminInvitesActivity.getString(R.string.admin_server_invite_description, str), chipItemCreateBadge.label, CollectionUtils.joinToString(arrayListConcatLists, ". ", null, null, null, 62), madeText}), ". ", null, null, null, 62);
                    // zContains reports whether this invite's describeInvite key is in the
                    // adapter's state set.
                    AdminRow adminRow = new AdminRow(str, null, true, arrayList, arrayListConcatLists, null, madeText, zContains, contentDescription, 390);
                    String string4 = adminInvitesActivity.getString(R.string.admin_server_invite_share_title);
                    String strTruncateWithEllipsis = AppHelpers.truncateWithEllipsis(adminInvite.code);
                    String string5 = adminInvitesActivity.getString(R.string.action_share);
                    AdminRowAction adminRowAction = new AdminRowAction(adminInvitesActivity.inviteAction(string4, adminInvite, 0), string5);
                    // Share is offered only for unspent invites.
                    if (z) {
                        adminRowAction = null;
                    }
                    String string6 = adminInvitesActivity.getString(R.string.admin_server_invite_copy);
                    AdminRowAction adminRowAction2 = new AdminRowAction(adminInvitesActivity.inviteAction(string4, adminInvite, 1), string6);
                    String string7 = adminInvitesActivity.getString(R.string.admin_server_invite_revoke);
                    AdminRowAction adminRowAction3 = new AdminRowAction(adminInvitesActivity.inviteAction(strTruncateWithEllipsis, adminInvite, 2), string7);
                    AdminRowAction revokeAction = null;
                    // Revoke needs server support and an unspent invite; revoke and delete label
                    // their prompt with the shortened code rather than the share title.
                    if (adminInvitesActivity.supportedFeatures.contains(InviteFieldFlag.REVOKE) && !z) {
                        revokeAction = adminRowAction3;
                    }
                    String string8 = adminInvitesActivity.getString(R.string.action_delete);
                    AdminRowAction adminRowAction4 = new AdminRowAction(adminInvitesActivity.inviteAction(strTruncateWithEllipsis, adminInvite, 3), string8);
                    // Delete appears only with server support; copy is always offered.
                    if (!adminInvitesActivity.supportedFeatures.contains(InviteFieldFlag.DELETE)) {
                        adminRowAction4 = null;
                    }
                    // Actions are bound in the order share, copy, revoke, delete, with the absent
                    // ones removed.
                    DomainRowAdapter.bindRow(inviteViewHolder, adminRow, null, ArrayUtils.listOfNotNull(new AdminRowAction[]{adminRowAction, adminRowAction2, revokeAction, adminRowAction4}));
                }
                break;
            default:
                LinearLayoutViewHolder linearLayoutViewHolder = (LinearLayoutViewHolder) baseViewHolder;
                AdminRoleMembersActivity adminRoleMembersActivity = (AdminRoleMembersActivity) this.host;
                RoleMember dataSource = (RoleMember) getItem(i);
                if (dataSource != null) {
                    Account2 account24 = dataSource.account;
                    LayoutBinding layoutBinding = linearLayoutViewHolder.binding;
                    LinearLayout linearLayout = (LinearLayout) layoutBinding.root;
                    AccountBinding accountBinding3 = (AccountBinding) layoutBinding.firstChild;
                    ImageButton imageButton = (ImageButton) layoutBinding.thirdChild;
                    Context context2 = linearLayout.getContext();
                    Date date6 = dataSource.expiresAt;
                    String string9;
                    // A member with an end date gets an "until" subtitle; members without one get
                    // none.
                    if (date6 != null) {
                        context2.getClass();
                        string9 = context2.getString(R.string.admin_server_role_until, CountFormatter.formatDate(context2, date6));
                    } else {
                        string9 = null;
                    }
                    AppHelpers2.bindAccountHeader(accountBinding3, account24, string9);
                    // The header and the remove button share one listener class; the byte argument
                    // separates the two clicks.
                    accountBinding3.root.setOnClickListener(new RoleMembersClickListener(adminRoleMembersActivity, dataSource, (byte) 0));
                    DiffUtil.ItemCallback diffCallback = AdminRoleMembersActivity.MEMBER_FACTORY;
                    ServerRole serverRole = adminRoleMembersActivity.getViewModel().role;
                    // A removal in progress is marked by the key "unassign " plus the account id
                    // in the state set.
                    boolean zContains2 = ((Set) this.state).contains("unassign " + account24.id);
                    // The remove button is made invisible (it keeps its space) when the role is
                    // unknown, isVisibleTo is false for the current permissions, or removal is
                    // already running. The spinner is visible only in that last case and otherwise
                    // gone.
                    imageButton.setVisibility((serverRole == null || !serverRole.isVisibleTo((AdminPermissions) ((StateFlow) adminRoleMembersActivity.getViewModel().permissions).getValue()) || zContains2) ? 4 : 0);
                    ((ProgressBar) layoutBinding.secondChild).setVisibility(zContains2 ? 0 : 8);
                    String string10 = adminRoleMembersActivity.getString(R.string.status_username_format, account24.getUsername());
                    string10.getClass();
                    String roleName = serverRole != null ? serverRole.name : null;
                    // With no role loaded, the role name in the description is an empty string.
                    imageButton.setContentDescription(context2.getString(R.string.admin_server_role_remove_description, string10, roleName == null ? "" : roleName));
                    imageButton.setOnClickListener(new RoleMembersClickListener(adminRoleMembersActivity, dataSource, (byte) 1));
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each case builds the holder type that the matching bind branch casts to.
        switch (this.variant) {
            case 0:
                AccountBinding accountBindingBind = AccountBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_admin_account, viewGroup, false));
                return new CardViewHolder(accountBindingBind);
            case 1:
                // InviteBinding's row is the admin lists' row (item_admin_federation_row).
                return new DomainRowAdapter.RowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_admin_federation_row, viewGroup, false));
            default:
                // The three child views are looked up in order, and i2 always names the ID being
                // looked up, so the failure message names the first one missing; e.g. a layout
                // without busy reports R.id.busy.
                View viewInflateView = ViewHelpers.inflateView(viewGroup, R.layout.item_admin_role_member, viewGroup, false);
                int i2 = R.id.account;
                View viewFindChildView = DrawerUtils.findChildView(viewInflateView, R.id.account);
                if (viewFindChildView != null) {
                    AccountBinding accountBindingBind2 = AccountBinding.bind(viewFindChildView);
                    i2 = R.id.busy;
                    ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildView(viewInflateView, R.id.busy);
                    if (progressBar != null) {
                        i2 = R.id.remove;
                        ImageButton imageButton = (ImageButton) DrawerUtils.findChildView(viewInflateView, R.id.remove);
                        if (imageButton != null) {
                            return new LinearLayoutViewHolder(new LayoutBinding((LinearLayout) viewInflateView, accountBindingBind2, progressBar, imageButton, (byte) 3));
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(viewInflateView.getResources().getResourceName(i2)));
                return null;
        }
    }
}
