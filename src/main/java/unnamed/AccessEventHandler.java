/*
 * Collects two event flows for the access-blocks admin screen, and classId picks the behaviour.
 * With 0 it handles email-test results by replacing the activity's secondary dialog. With any
 * other value it turns block and unblock events into a list refresh and a snackbar.
 * getFunctionDelegate exposes the matching activity method, showEmailTest or showMessage, as a
 * function reference, and equals and hashCode both work through that reference, so two handlers
 * for the same activity and method compare equal. emit reads and writes activity fields directly
 * (secondaryDialog, lists, the adapters) and returns Unit to the collecting flow once the UI work
 * is done.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import kotlin.Unit;
import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.List;
import java.util.Map;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.FunctionAdapter;

public final class AccessEventHandler
    implements FlowCollector, FunctionAdapter {
  /**
   * Selects the branch in every method: 0 is the email-test path and any other value is the
   * message path.
   */
  public final byte classId;
  public final AdminAccessBlocksActivity activity;

  public AccessEventHandler(AdminAccessBlocksActivity adminAccessBlocksActivity, byte b) {
    classId = b;
    activity = adminAccessBlocksActivity;
  }

  @Override
  public final kotlin.Function getFunctionDelegate() {
    // The reference only describes which activity method this collector stands for; emit does the
    // work itself and never calls through it.
    switch (classId) {
      case 0:
        return new AdaptedFunctionReference(
            2, activity, AdminAccessBlocksActivity.class, "showEmailTest", "showEmailTest(Lcom/fenbevex/tusky/components/admin/ui/access/EmailTest;)V", 4);
      default:
        return new AdaptedFunctionReference(
            2, activity, AdminAccessBlocksActivity.class, "showMessage", "showMessage(Lcom/fenbevex/tusky/components/admin/ui/access/AccessMessage;)V", 4);
    }
  }

  @Override
  public final boolean equals(Object object) {
    byte b = classId;
    boolean z = false;
    switch (b) {
      case 0:
        // Equality needs the other object to be both a FlowCollector and a FunctionAdapter, then
        // compares function delegates rather than identity; both branches run the same test.
        if ((object instanceof FlowCollector) && (object instanceof FunctionAdapter)) {
          z = Checks.areEqual(getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate());
        }
        return z;
      default:
        if ((object instanceof FlowCollector) && (object instanceof FunctionAdapter)) {
          z = Checks.areEqual(getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate());
        }
        return z;
    }
  }

  @Override
  public final int hashCode() {
    switch (classId) {
      case 0:
        // Hashes the same delegate that equals compares, so the two stay consistent; both branches
        // are identical.
        return getFunctionDelegate().hashCode();
      default:
        return getFunctionDelegate().hashCode();
    }
  }

  @Override
  public final Object emit(Object object, Continuation resultSource) {
    byte b = classId;
    Unit ret = UnitValue.INSTANCE;
    AdminAccessBlocksActivity adminAccessBlocksActivity = activity;
    switch (b) {
      case 0:
        EmailTest emailTest = (EmailTest) object;
        int i = AdminAccessBlocksActivity.UNUSED_CODE;
        // The previous dialog is dismissed before anything else, so a null emailTest simply closes
        // whatever result was showing and leaves secondaryDialog null.
        AlertDialog dialog = adminAccessBlocksActivity.secondaryDialog;
        if (dialog != null) {
          dialog.dismiss();
        }
        adminAccessBlocksActivity.secondaryDialog = null;
        if (emailTest != null) {
          String input = emailTest.email;
          List list = emailTest.blocks;
          String string;
          // With no matching blocks the text is the plain clear message with the email. Otherwise
          // it is a plural string chosen by the block count, then a blank line, then one mapped
          // block per line. For two blocks that is the plural form for 2 with the email and 2, a
          // blank line, then two block lines.
          if (list.isEmpty()) {
            string = adminAccessBlocksActivity.getString(R.string.admin_federation_email_test_clear, input);
          } else {
            String input2 = adminAccessBlocksActivity.getResources().getQuantityString(R.plurals.admin_federation_email_test_blocked, list.size(), input, Integer.valueOf(list.size()));
            String joinedBlocks = CollectionUtils.joinToString(emailTest.blocks, "\n", null, null, new MappingFunction((byte) 6), 30);
            string = StringHelpers.concat(input2, "\n\n", joinedBlocks);
          }
          String string5 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_test);
          // Keeping the new dialog in secondaryDialog lets the next emission dismiss it.
          adminAccessBlocksActivity.secondaryDialog = MiscHelpers.createInfoDialog(adminAccessBlocksActivity, string5, string, new AccessActivityAction(adminAccessBlocksActivity, (byte) 1));
        }
        return ret;
      default:
        EmailDomainBlockable emailDomainBlockable = (EmailDomainBlockable) object;
        int i2 = AdminAccessBlocksActivity.UNUSED_CODE;
        // z remembers whether the event is a new email-domain block, so the message chain below
        // can reuse it instead of testing the type again.
        boolean z = emailDomainBlockable instanceof EmailDomainBlocked;
        if (z) {
          // The list filter matches on the canonical form of the domain, while the snackbar text
          // below uses the display form of the same domain.
          String canonicalDomain = DomainFormatter.canonical(((EmailDomainBlocked) emailDomainBlockable).block.domain);
          Map lists = adminAccessBlocksActivity.lists;
          // Each added-rule branch needs the activity's lists map to be initialised; a null map
          // goes to throwUninitializedProperty before any list is touched.
          if (lists == null) {
            Checks.throwUninitializedProperty("lists");
            throw null;
          }
          AdminListLayout adminListLayout = (AdminListLayout) MapUtils.getValue(lists, AccessRuleType.EMAIL_DOMAINS);
          // Re-observes the email-domain list's paging data with a FilterMatcher on the new
          // domain; the byte given with each key is 0 here, 1 for IPs, 2 for emails and 3 for
          // headers.
          adminListLayout.observePagingData(adminAccessBlocksActivity.emailDomainAdapter, new FilterMatcher(canonicalDomain, (byte) 0));
        } else if (emailDomainBlockable instanceof IpBlockedItem) {
          IpBlock ipBlock = ((IpBlockedItem) emailDomainBlockable).block;
          // An IP block is keyed by its id, falling back to the IP itself when the id is null.
          String ipKey = ipBlock.id;
          if (ipKey == null) {
            ipKey = ipBlock.ip;
          }
          Map lists2 = adminAccessBlocksActivity.lists;
          if (lists2 == null) {
            Checks.throwUninitializedProperty("lists");
            throw null;
          }
          AdminListLayout adminListLayout2 = (AdminListLayout) MapUtils.getValue(lists2, AccessRuleType.IPS);
          adminListLayout2.observePagingData(adminAccessBlocksActivity.ipAdapter, new FilterMatcher(ipKey, (byte) 1));
        } else if (emailDomainBlockable instanceof EmailBlocked) {
          // Email blocks are matched by their blockHash, not by an address.
          String email = ((EmailBlocked) emailDomainBlockable).block.blockHash;
          Map lists3 = adminAccessBlocksActivity.lists;
          if (lists3 == null) {
            Checks.throwUninitializedProperty("lists");
            throw null;
          }
          AdminListLayout adminListLayout3 = (AdminListLayout) MapUtils.getValue(lists3, AccessRuleType.EMAILS);
          adminListLayout3.observePagingData(adminAccessBlocksActivity.emailAdapter, new FilterMatcher(email, (byte) 2));
        } else if (emailDomainBlockable instanceof HeaderFilterAdded) {
          HeaderFilter headerFilter = ((HeaderFilterAdded) emailDomainBlockable).filter;
          // Throws NullPointerException if the event carries no filter.
          headerFilter.getClass();
          String filterId = headerFilter.filterId;
          // Without an id the key spells out the allow flag, header and regex: allow true, header
          // User-Agent and regex bot give "header true User-Agent bot". With id 7 the key is
          // "header 7".
          String filterKey = (filterId == null
              ? "header " + headerFilter.allow + " " + headerFilter.header + " " + headerFilter.regex
              : "header ".concat(filterId));
          Map lists4 = adminAccessBlocksActivity.lists;
          if (lists4 == null) {
            Checks.throwUninitializedProperty("lists");
            throw null;
          }
          AdminListLayout adminListLayout4 = (AdminListLayout) MapUtils.getValue(lists4, AccessRuleType.HEADERS);
          adminListLayout4.observePagingData(adminAccessBlocksActivity.headerAdapter, new FilterMatcher(filterKey, (byte) 3));
        }
        String string3;
        // Only additions refreshed a list above; updates and removals below only produce a
        // message.
        if (z) {
          // allowWithApproval picks the held text over the done text.
          string3 = adminAccessBlocksActivity.getString(!((EmailDomainBlocked) emailDomainBlockable).block.allowWithApproval ? R.string.admin_federation_email_domain_done : R.string.admin_federation_email_domain_held, DomainFormatter.display(((EmailDomainBlocked) emailDomainBlockable).block.domain));
        } else if (emailDomainBlockable instanceof EmailDomainUnblocked) {
          string3 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_domain_undone, DomainFormatter.display(((EmailDomainUnblocked) emailDomainBlockable).domain));
        } else if (emailDomainBlockable instanceof IpBlockedItem) {
          string3 = adminAccessBlocksActivity.getString(R.string.admin_federation_ip_done, IpParser.format(((IpBlockedItem) emailDomainBlockable).block.ip));
        } else if (emailDomainBlockable instanceof IpUpdated) {
          string3 = adminAccessBlocksActivity.getString(R.string.admin_federation_ip_updated, IpParser.format(((IpUpdated) emailDomainBlockable).block.ip));
        } else if (emailDomainBlockable instanceof UnblockedIp) {
          string3 = adminAccessBlocksActivity.getString(R.string.admin_federation_ip_undone, IpParser.format(((UnblockedIp) emailDomainBlockable).ip));
        } else if (emailDomainBlockable instanceof EmailBlocked) {
          string3 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_done);
        } else if (Checks.areEqual(emailDomainBlockable, EmailUnblocked.INSTANCE)) {
          string3 = adminAccessBlocksActivity.getString(R.string.admin_federation_email_undone);
        } else if (emailDomainBlockable instanceof HeaderFilterAdded) {
          string3 = adminAccessBlocksActivity.getString(R.string.admin_federation_header_done, ((HeaderFilterAdded) emailDomainBlockable).filter.header);
        } else {
          // Any event type not listed goes to BranchErrors.throwUnsupported, and no snackbar is
          // shown for it.
          if (!(emailDomainBlockable instanceof HeaderFilterRemoved)) {
            BranchErrors.throwUnsupported();
            return null;
          }
          string3 = adminAccessBlocksActivity.getString(R.string.admin_federation_header_undone, ((HeaderFilterRemoved) emailDomainBlockable).filter.header);
        }
        // Duration 0 is Snackbar.LENGTH_LONG; the snackbar is anchored to the root view of the
        // activity's binding.
        Snackbar.make(adminAccessBlocksActivity.getBinding().root, string3, 0).show();
        return ret;
    }
  }
}
