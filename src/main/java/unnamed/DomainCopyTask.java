package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;

import social.ree.chudsky.R;

/**
 * AdminActionTask's kinds 6 and 8, moved out of that merged task: a domain row's copy action shows
 * the domain (escaped, as the text is markup) in the screen's copyable-text dialog, on the domain
 * subscriptions screen (kind 6) or the federation screen (kind 8).
 */
public final class DomainCopyTask implements Supplier {

  public final byte kind;
  public final Object first, second;

  public DomainCopyTask(Object first, Object second, byte kind) {
    this.kind  = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object get() {
    switch (kind) {
    case 6:
      AdminDomainSubscriptionsActivity subscriptionsActivity = (AdminDomainSubscriptionsActivity) first;
      String subscriptionDomain = (String) second;
      String string4 = subscriptionsActivity.getString(R.string.admin_federation_domain);
      string4.getClass();
      // The domain is escaped before display.
      subscriptionsActivity.showCopyableText(string4, EntityPatterns.escape(subscriptionDomain));
      return UnitObject.instance;
    default:
      AdminFederationActivity federationActivity = (AdminFederationActivity) first;
      String federationDomain = (String) second;
      String string3 = federationActivity.getString(R.string.admin_federation_domain);
      string3.getClass();
      federationActivity.showCopyableText(string3, EntityPatterns.escape(federationDomain));
      return UnitObject.instance;
    }
  }
}
