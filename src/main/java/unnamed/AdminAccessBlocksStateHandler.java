/*
 * Pushes each emitted state value for the admin access-block screen into the activity's views,
 * tabs, adapters and list layouts. Variant 0 takes the available rule types, server software and
 * load error. It rebuilds the tabs when the type list changes, syncs tab, list and button
 * visibility to the view model's selected type, and fills the info panel. On an error it shows
 * that error on the email-domain list instead. The other variants each turn one kind of block into
 * AdminRowItem rows, hand them to that kind's adapter and call activity.updateList. The activity's
 * lists map is shared by several paths and must be set before the first state arrives, or the call
 * throws.
 */
package unnamed;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlin.Triple;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.content.res.Resources;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import social.ree.chudsky.R;

// Collects the activity's state; the variant selects which of the merged collectors runs.
public final class AdminAccessBlocksStateHandler implements EmitCollector {
   /**
    * Chooses the branch of i: 0 handles the screen-level state, 1 email-domain blocks, 2 IP
    * blocks, 3 email blocks, and any other value header filters.
    */
   public final byte variant;
   /**
    * Every branch writes into this activity's binding, adapters and fields, so the handler must
    * only be invoked where touching views is allowed.
    */
   public final AdminAccessBlocksActivity activity;

   public AdminAccessBlocksStateHandler(AdminAccessBlocksActivity activity, byte variant) {
      this.variant = variant;
      this.activity = activity;
   }

   /**
    * The value is cast according to variant. Handled paths return unit. A type ordinal outside
    * 0..3 calls NoWhenBranchThrower.g() and returns null.
    */
   @Override
   public final Object i(Object value, Continuation continuation) {
      byte variant = this.variant;
      AccessRuleType emailDomains = AccessRuleType.EMAIL_DOMAINS;
      BadgeSeverity warning = BadgeSeverity.WARNING;
      AccessRuleType emails = AccessRuleType.EMAILS;
      BadgeSeverity bad = BadgeSeverity.BAD;
      AdminAccessBlocksActivity activity = this.activity;
      // Each completed branch returns this Unit; only the unmatched-ordinal paths return null.
      Unit unit = KotlinUnit.a;
      switch (variant) {
         case 0: {
            // available block types, server software and load error
            Triple state = (Triple) value;
            List types = (List) state.getFirst();
            Software software = (Software) state.getSecond();
            ApiError2 error = (ApiError2) state.getThird();
            // Without an error the full tab, list, button and info-panel update runs. With an
            // error the code jumps past it to the error display after this block.
            if (error == null) {
               int visible;
               // Tabs are rebuilt only when the new type list differs from shownTypes. A
               // re-emission with the same list keeps the existing tabs and skips the
               // removeAllTabs call.
               if (!jl3.c(activity.shownTypes, types)) {
                  activity.shownTypes = types;
                  activity.getBinding().tabs.removeAllTabs();
                  for (AccessRuleType type : (List<AccessRuleType>) types) {
                     TabLayout tabs = activity.getBinding().tabs;
                     TabLayout.Tab tab = activity.getBinding().tabs.newTab();
                     int ordinal = type.ordinal();
                     int titleRes;
                     // Ordinals 0 to 3 pick the email-domain, IP, email and header tab titles. The
                     // same ordinal ladder is repeated below for the button description, the panel
                     // title and the explanation.
                     if (ordinal != 0) {
                        if (ordinal != 1) {
                           if (ordinal != 2) {
                              if (ordinal != 3) {
                                 NoWhenBranchThrower.g();
                                 return null;
                              }
                              titleRes = R.string.admin_federation_access_tab_headers;
                           } else {
                              titleRes = R.string.admin_federation_access_tab_emails;
                           }
                        } else {
                           titleRes = R.string.admin_federation_access_tab_ips;
                        }
                     } else {
                        titleRes = R.string.admin_federation_access_tab_email_domains;
                     }
                     tab.setText(titleRes);
                     // The tab carries its AccessRuleType as its tag, so a tab can be mapped back
                     // to its rule type without relying on its position.
                     tab.setTag(type);
                     // Tabs are added unselected; selection is applied afterwards from the view
                     // model's selected type, so building the tabs does not pick one on its own.
                     tabs.addTab(tab, false);
                  }
                  // 0 is View.VISIBLE; it is later used for the add button whenever a type is
                  // selected.
                  visible = 0;
                  Map lists = activity.lists;
                  if (lists == null) {
                     jl3.L("lists");
                     throw null;
                  }
                  ((AdminListLayout) MapsHelper.F(lists, emailDomains)).setOnRefresh(new RefreshAction(activity, (byte) 0));
               } else {
                  visible = 0;
               }
               // The tab strip is hidden (View.GONE, 8) unless there are at least two types. For
               // example, a list holding only EMAIL_DOMAINS gives a screen with no tabs.
               activity.getBinding().tabs.setVisibility(types.size() > 1 ? 0 : 8);
               AccessRuleType selected = activity.getViewModel().getSelectedType();
               // indexOf returns -1 when the selected type is null or not in the list, and then no
               // tab is selected here.
               int index = types.indexOf(selected);
               // A tab is selected only when it is not already the current one, so an unchanged
               // selection causes no extra select call.
               if (index >= 0 && activity.getBinding().tabs.getSelectedTabPosition() != index) {
                  TabLayout.Tab tab = activity.getBinding().tabs.getTabAt(index);
                  if (tab != null) {
                     tab.select();
                  }
               }
               Map lists = activity.lists;
               if (lists == null) {
                  jl3.L("lists");
                  throw null;
               }
               // Only the list whose key equals the selected type stays visible. With no selection
               // every list is hidden.
               for (Map.Entry entry : (Set<Map.Entry>) lists.entrySet()) {
                  AccessRuleType key = (AccessRuleType) entry.getKey();
                  ((AdminListLayout) entry.getValue()).setVisibility(key == selected ? 0 : 8);
               }
               // The add button is hidden when nothing is selected. Otherwise it uses the visible
               // value set in both branches above.
               activity.getBinding().fab.setVisibility(selected == null ? 8 : visible);
               FloatingActionButton addButton = activity.getBinding().fab;
               String description;
               // The button's content description names the add action for the selected type. With
               // no selection it is set to null.
               if (selected != null) {
                  int ordinal = selected.ordinal();
                  int descriptionRes;
                  if (ordinal != 0) {
                     if (ordinal != 1) {
                        if (ordinal != 2) {
                           if (ordinal != 3) {
                              NoWhenBranchThrower.g();
                              return null;
                           }
                           descriptionRes = R.string.admin_federation_header_add;
                        } else {
                           descriptionRes = R.string.admin_federation_email_add;
                        }
                     } else {
                        descriptionRes = R.string.admin_federation_ip_add;
                     }
                  } else {
                     descriptionRes = R.string.admin_federation_email_domain_add;
                  }
                  description = activity.getString(descriptionRes);
               } else {
                  description = null;
               }
               addButton.setContentDescription(description);
               // The info panel is cleared on every update and refilled only when a type is
               // selected. A null selection therefore leaves it empty.
               activity.getBinding().infoContainer.removeAllViews();
               if (selected == null) {
                  return unit;
               }
               LinearLayout infoContainer = activity.getBinding().infoContainer;
               GoogleMaterial.Icon icon = GoogleMaterial.Icon.gmd_info;
               int color = activity.getColor(R.color.admin_accent_text);
               int ordinal = selected.ordinal();
               int titleRes;
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        if (ordinal != 3) {
                           NoWhenBranchThrower.g();
                           return null;
                        }
                        titleRes = R.string.admin_federation_access_headers;
                     } else {
                        titleRes = R.string.admin_federation_access_emails;
                     }
                  } else {
                     titleRes = R.string.admin_federation_access_ips;
                  }
               } else {
                  titleRes = R.string.admin_federation_access_email_domains;
               }
               String title = activity.getString(titleRes);
               int explanationOrdinal = selected.ordinal();
               String explanation;
               // The explanation text uses its own ordinal ladder; only the email-domain case
               // combines two strings.
               if (explanationOrdinal != 0) {
                  if (explanationOrdinal != 1) {
                     if (explanationOrdinal != 2) {
                        if (explanationOrdinal != 3) {
                           NoWhenBranchThrower.g();
                           return null;
                        }
                        explanation = activity.getString(R.string.admin_federation_access_headers_explanation);
                     } else {
                        explanation = activity.getString(R.string.admin_federation_access_emails_explanation);
                     }
                  } else {
                     explanation = activity.getString(R.string.admin_federation_access_ips_explanation);
                  }
               } else {
                  String domainsExplanation = activity.getString(R.string.admin_federation_access_email_domains_explanation);
                  String mxExplanation = activity.getString(R.string.admin_federation_access_email_domains_mx);
                  // the MX note only applies to Mastodon servers
                  explanation = CollectionFunctions.g0(ArrayFunctions.S(new String[]{domainsExplanation, software != Software.MASTODON ? null : mxExplanation}), " ",
                        null, null, null, 62);
               }
               String testLabel = activity.getString(R.string.admin_federation_email_test);
               String actionLabel;
               // Only the email rule type gets the test action label; every other type passes null
               // as the label, while the testEmail reference is still passed.
               if (selected == emails) {
                  actionLabel = testLabel;
               } else {
                  actionLabel = null;
               }
               BadgeFactory.showEmptyState(infoContainer, icon, color, title, explanation, actionLabel,
                     new AdminActivityFunctionReference(0, activity, AdminAccessBlocksActivity.class, "testEmail", "testEmail()V", 0, (byte) 5));
               return unit;
            }
            Map lists = activity.lists;
            if (lists == null) {
               jl3.L("lists");
               throw null;
            }
            // The error is always shown on the email-domain list, which is made visible whatever
            // type is selected.
            AdminListLayout layout = (AdminListLayout) MapsHelper.F(lists, emailDomains);
            layout.setVisibility(0);
            AccessBlocksViewModel viewModel = activity.getViewModel();
            // Its refresh action is replaced by the view model's setUp, so a refresh from the
            // error state restarts loading from the beginning.
            layout.setOnRefresh(new AccessBlocksSetUpReference(0, viewModel, AccessBlocksViewModel.class, "setUp", "setUp()V", 0));
            layout.showState(new ErrorState(error));
            return unit;
         }
         case 1: {
            // email domain blocks
            Triple state = (Triple) value;
            FlowSource page = (FlowSource) state.getFirst();
            List blocks = (List) state.getSecond();
            Set selected = (Set) state.getThird();
            // Selection keys are matched as "email domain " plus DomainFormatter.key(domain). The
            // item id uses the same key without the prefix.
            DomainRowAdapter adapter = activity.emailDomainAdapter;
            int size = IterableHelpers.H(blocks, 10);
            ArrayList items = new ArrayList<>(size);
            Iterator iterator = blocks.iterator();
            while (iterator.hasNext()) {
               DomainBlock2 block = (DomainBlock2) iterator.next();
               String domain = block.domain;
               // The item id is the domain key, so rows keep their identity across updates as long
               // as the key of the domain is unchanged.
               String id = DomainFormatter.key(domain);
               String title = LabelText.domainLabel(DomainFormatter.toDisplay(domain));
               String subtitle = DomainFormatter.toDetail(domain);
               // Each row carries one badge: WARNING severity when sign-up is allowed with
               // approval, otherwise BAD for a blocked domain.
               List badges = ListOfHelpers.m(block.allowWithApproval ? BadgeFactory.createBadge(activity, R.string.admin_federation_email_domain_approval, warning)
                     : BadgeFactory.createBadge(activity, R.string.admin_federation_email_domain_blocked, bad));
               Date createdAt = block.createdAt;
               // The since text exists only when the block has a creation date.
               String since = createdAt != null ? activity.getString(R.string.admin_federation_since, CountFormatter.format(createdAt)) : null;
               Number attempts = block.recentAttempts;
               String attemptsText;
               // The attempt count both picks the plural form and is passed, formatted, as the
               // text argument.
               if (attempts != null) {
                  Object[] args = new Object[1];
                  int count = attempts.intValue();
                  Resources resources = activity.getResources();
                  args[0] = CountFormatter.format(count);
                  attemptsText = resources.getQuantityString(R.plurals.admin_federation_email_domain_attempts,
                        count, args);
               } else {
                  attemptsText = null;
               }
               String meta = CollectionFunctions.g0(ArrayFunctions.S(new String[]{since, attemptsText}), " \u00b7 ", null, null, null, 62);
               // An empty joined meta string becomes null, so the row is given no meta text rather
               // than an empty one.
               String metaOrNull = meta.length() == 0 ? null : meta;
               boolean isSelected = selected.contains("email domain ".concat(DomainFormatter.key(domain)));
               AdminRow content = new AdminRow(title, subtitle, false, badges, null, null, metaOrNull, isSelected, null, 2524);
               items.add(new AdminRowItem(id, block, content));
            }
            adapter.setItems(items);
            // The list state is updated with the page and whether the block list is empty.
            activity.updateList(emailDomains, page, blocks.isEmpty());
            return unit;
         }
         case 2: {
            // IP blocks
            Triple state = (Triple) value;
            FlowSource page = (FlowSource) state.getFirst();
            List blocks = (List) state.getSecond();
            Set selected = (Set) state.getThird();
            DomainRowAdapter adapter = activity.ipAdapter;
            int size = IterableHelpers.H(blocks, 10);
            ArrayList items = new ArrayList<>(size);
            Iterator iterator = blocks.iterator();
            while (iterator.hasNext()) {
               IpBlock block = (IpBlock) iterator.next();
               String id = block.id;
               Date expiresAt = block.expiresAt;
               String ip = block.ip;
               // A block without an id falls back to its IP as the row id.
               if (id == null) {
                  id = ip;
               }
               // The current time is read once per block, and the expiry test and the relative
               // expiry text use the same value.
               long now = System.currentTimeMillis();
               RegistrationMode severity = block.severity;
               // A block counts as expired when its expiry is at or before now; an expiry equal to
               // now is already expired. A null expiry never expires.
               boolean expired = expiresAt != null && expiresAt.getTime() <= now;
               ChipItem severityBadge;
               // compiler-generated switch map over the severity enum
               switch (severity == RegistrationMode.SIGN_UP_REQUIRES_APPROVAL ? 1 : 0) {
                  // Approval-required severity gets a WARNING badge; every other severity, or a
                  // null severity, gets BAD.
                  case 1:
                     severityBadge = BadgeFactory.createBadge(activity, AdminFederationDialogs.severityLabelRes(severity), warning);
                     break;
                  default:
                     severityBadge = BadgeFactory.createBadge(activity, AdminFederationDialogs.severityLabelRes(severity), bad);
                     break;
               }
               String title = IpText.format(ip);
               // The expired badge is always built but dropped when the block has not expired, so
               // only expired blocks show it.
               ChipItem expiredBadge = BadgeFactory.createBadge(activity, R.string.admin_federation_ip_expired, BadgeSeverity.NEUTRAL);
               if (!expired) {
                  expiredBadge = null;
               }
               List badges = ArrayFunctions.S(new ChipItem[]{severityBadge, expiredBadge});
               String comment = block.comment;
               if (comment == null || os7.f0(comment)) {
                  comment = null;
               }
               List comments = ListOfHelpers.o(comment);
               Date createdAt = block.createdAt;
               // The meta text holds the creation date and the expiry state. With no expiry it
               // says the block never expires. An expired block gets no expiry text because the
               // badge already shows it. A future expiry is shown relative to now.
               String meta = CollectionFunctions.g0(ArrayFunctions.S(new String[]{createdAt != null
                     ? activity.getString(R.string.admin_federation_since, CountFormatter.format(createdAt)) : null,
                     expiresAt == null ? activity.getString(R.string.admin_federation_ip_never_expires)
                     : expired ? null
                     : activity.getString(R.string.admin_federation_ip_expires_at, CountFormatter.formatRelative(activity, expiresAt, now))}),
                     " \u00b7 ", null, null, null, 62);
               String metaOrNull = meta.length() == 0 ? null : meta;
               String blockId = block.id;
               // The selection key uses the same id-or-IP choice as the row id, so a selected
               // id-less block is matched by its IP.
               if (blockId != null) {
                  ip = blockId;
               }
               boolean isSelected = selected.contains("ip ".concat(ip));
               AdminRow content = new AdminRow(title, null, true, badges, comments, null, metaOrNull, isSelected, null, 2438);
               items.add(new AdminRowItem(id, block, content));
            }
            adapter.setItems(items);
            activity.updateList(AccessRuleType.IPS, page, blocks.isEmpty());
            return unit;
         }
         case 3: {
            // email blocks, shown by their hash
            Pair state = (Pair) value;
            FlowSource page = (FlowSource) state.getFirst();
            Set selected = (Set) state.getSecond();
            DomainRowAdapter adapter = activity.emailAdapter;
            Iterable blocks = page.items;
            int size = IterableHelpers.H(blocks, 10);
            ArrayList items = new ArrayList<>(size);
            for (CanonicalEmailBlock block : (Iterable<CanonicalEmailBlock>) blocks) {
               String id = block.blockId;
               String hash = block.blockHash;
               Object[] args = {hash};
               String title = LabelText.hashLabel(hash);
               // Email selection keys are "email " followed by the block id.
               boolean isSelected = selected.contains("email " + block.blockId);
               String description = activity.getString(R.string.admin_federation_email_hash_description, args);
               // The hash label becomes the title and the formatted hash description fills the
               // last text slot; no badges or meta are shown.
               AdminRow content = new AdminRow(title, null, true, null, null, null, null, isSelected, description, 998);
               items.add(new AdminRowItem(id, block, content));
            }
            adapter.setItems(items);
            activity.updateList(emails, page, page.items.isEmpty());
            return unit;
         }
         default: {
            // header blocks
            Triple state = (Triple) value;
            FlowSource page = (FlowSource) state.getFirst();
            List blocks = (List) state.getSecond();
            Set selected = (Set) state.getThird();
            DomainRowAdapter adapter = activity.headerAdapter;
            int size = IterableHelpers.H(blocks, 10);
            ArrayList items = new ArrayList<>(size);
            Iterator iterator = blocks.iterator();
            while (iterator.hasNext()) {
               HeaderFilter block = (HeaderFilter) iterator.next();
               String name = block.header;
               String headerValue = block.regex;
               boolean allow = block.allow;
               String id = block.filterId;
               // blocks without an id are keyed by their content
               String key = id == null ? allow + " " + name + " " + headerValue : id;
               String itemId = "header ".concat(key);
               ChipItem badge;
               if (allow) {
                  badge = BadgeFactory.createBadge(activity, R.string.admin_federation_header_allow, BadgeSeverity.GOOD);
               } else {
                  badge = BadgeFactory.createBadge(activity, R.string.admin_federation_header_block, bad);
               }
               List badges = ListOfHelpers.m(badge);
               List values = ListOfHelpers.m(headerValue);
               Date createdAt = block.createdAt;
               String since = createdAt != null ? activity.getString(R.string.admin_federation_since, CountFormatter.format(createdAt)) : null;
               // The selection key is built again the same way as the row id; the two must stay in
               // step for selection to show.
               boolean isSelected = selected.contains("header ".concat(id == null ? allow + " " + name + " " + headerValue : id));
               AdminRow content = new AdminRow(name, null, false, badges, values, null, since, isSelected, null, 2334);
               items.add(new AdminRowItem(itemId, block, content));
            }
            adapter.setItems(items);
            // Header rows report to the HEADERS list.
            activity.updateList(AccessRuleType.HEADERS, page, blocks.isEmpty());
            return unit;
         }
      }
   }
}
