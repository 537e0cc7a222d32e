/*
 * One Function1 serving several callbacks of AdminAccessBlocksActivity, chosen by the kind byte.
 * Kinds 0 and 2 check a new entry against existing ones and return a match or null. Kinds 1 and 3
 * to 7 hand work to the activity's AccessBlocksViewModel through launch with a text label and
 * return UnitObject.instance. The default kind turns an AccessRuleMode into a display string.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;

import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;

public final class AdminAccessBlocksHandler implements Function1 {
  public final byte kind;
  public final AdminAccessBlocksActivity activity;

  public AdminAccessBlocksHandler(AdminAccessBlocksActivity adminAccessBlocksActivity, byte b) {
    this.kind = b;
    this.activity = adminAccessBlocksActivity;
  }

  @Override
  public final Object invoke(Object item) {
    String domain = null;
    UnitObject unitObject = UnitObject.instance;
    AdminAccessBlocksActivity activity = this.activity;
    switch (this.kind) {
      case 0:
        domain = (String) item;
        int i = AdminAccessBlocksActivity.UNUSED_CODE;
        // Calling getClass on a null reference throws NullPointerException, so a null item fails
        // here before any work.
        domain.getClass();
        String string = activity.getString(R.string.admin_federation_email_domain_taken);
        AccessBlocksViewModel viewModel = activity.viewModel();
        viewModel.getClass();
        List list = ((FlowSource) viewModel.firstTabState.getValue()).items;
        String taken = null;
        // An empty list, or one with no match, leaves taken null, meaning the domain is free.
        if (!list.isEmpty()) {
          Iterator it = list.iterator();
          while (it.hasNext()) {
            // Both sides go through DomainFormatter.format, so domains that format to the same
            // text count as a match; the loop stops at the first one.
            if (DomainFormatter.format(((DomainBlock2) it.next()).domain).equals(DomainFormatter.format(domain))) {
              taken = string;
              break;
            }
          }
        }
        return taken;
      case 1:
        DomainRequest newItem = (DomainRequest) item;
        int i2 = AdminAccessBlocksActivity.UNUSED_CODE;
        newItem.getClass();
        AccessBlocksViewModel viewModel2 = activity.viewModel();
        String domain2 = newItem.domain;
        boolean z = newItem.enabled;
        viewModel2.getClass();
        // The label carries the formatted domain, while the operation itself receives the raw
        // domain and the enabled flag.
        String item2 = "email domain ".concat(DomainFormatter.format(domain2));
        viewModel2.launch(item2, new EmailDomainBlockAction(domain2, z, viewModel2, null));
        return unitObject;
      case 2:
        ValidCidr cidr = (ValidCidr) item;
        int i3 = AdminAccessBlocksActivity.UNUSED_CODE;
        cidr.getClass();
        // The view model's match for the parsed network is returned unchanged, null when there is
        // none.
        return activity.viewModel().findMatchingItem(cidr, null);
      case 3:
        IpBlock newItem2 = (IpBlock) item;
        int i4 = AdminAccessBlocksActivity.UNUSED_CODE;
        newItem2.getClass();
        AccessBlocksViewModel viewModel3 = activity.viewModel();
        viewModel3.getClass();
        String item3 = "ip new";
        // Kinds 3 and 6 both run IpBlockCreate on the given rule: tag 0 with label "ip new" here,
        // tag 2 in kind 6.
        viewModel3.launch(item3, new IpBlockCreate(viewModel3, newItem2, null, (byte) 0));
        return unitObject;
      case 4:
        domain = (String) item;
        int i5 = AdminAccessBlocksActivity.UNUSED_CODE;
        domain.getClass();
        AccessBlocksViewModel viewModel4 = activity.viewModel();
        viewModel4.getClass();
        String item4 = "email new";
        // Kinds 4 and 7 share RemoveItemCoroutine on a domain: "email new" with tag 0 here, "email
        // test" with tag 1 below.
        viewModel4.launch(item4, new RemoveItemCoroutine(viewModel4, domain, null, (byte) 0));
        return unitObject;
      case 5:
        HeaderFilter newItem3 = (HeaderFilter) item;
        int i6 = AdminAccessBlocksActivity.UNUSED_CODE;
        newItem3.getClass();
        AccessBlocksViewModel viewModel5 = activity.viewModel();
        viewModel5.getClass();
        String item5 = "header new";
        viewModel5.launch(item5, new HeaderFilterAddCoroutine(viewModel5, newItem3, null, (byte) 0));
        return unitObject;
      case 6:
        IpBlock item6 = (IpBlock) item;
        int i7 = AdminAccessBlocksActivity.UNUSED_CODE;
        item6.getClass();
        AccessBlocksViewModel viewModel6 = activity.viewModel();
        viewModel6.getClass();
        // The label prefers the rule's comment and falls back to its ip only when the comment is
        // null; an empty comment is still used.
        String address = item6.comment;
        if (address == null) {
          address = item6.ip;
        }
        String item7 = StringUtils.format("ip ", address);
        viewModel6.launch(item7, new IpBlockCreate(viewModel6, item6, null, (byte) 2));
        return unitObject;
      case 7:
        domain = (String) item;
        int i8 = AdminAccessBlocksActivity.UNUSED_CODE;
        domain.getClass();
        AccessBlocksViewModel viewModel7 = activity.viewModel();
        viewModel7.getClass();
        String item8 = "email test";
        viewModel7.launch(item8, new RemoveItemCoroutine(viewModel7, domain, null, (byte) 1));
        return unitObject;
      default:
        AccessRuleMode mode = (AccessRuleMode) item;
        int i9 = AdminAccessBlocksActivity.UNUSED_CODE;
        mode.getClass();
        // Ordinals 0, 1 and 2 map to the all, allows and blocks filter labels; any other ordinal
        // reaches noBranchMatched and returns null.
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
          domain = activity.getString(R.string.admin_federation_filter_all);
          domain.getClass();
          return domain;
        }
        if (ordinal == 1) {
          domain = activity.getString(R.string.admin_federation_filter_allows);
          domain.getClass();
          return domain;
        }
        if (ordinal != 2) {
          TypeDispatcher.noBranchMatched();
          return null;
        }
        domain = activity.getString(R.string.admin_federation_filter_blocks);
        domain.getClass();
        return domain;
    }
  }
}
