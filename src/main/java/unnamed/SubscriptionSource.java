/*
 * Source of subscription lists whose wrapWith builds a DnsHostLookup around itself and an address.
 */
package unnamed;

import java.util.List;

public interface SubscriptionSource {
   SystemDns DEFAULT = new SystemDns();

   List listSubscriptions(String id);

   default DnsHostLookup wrapWith(ServerAddress $this$wrapWith) {
      return new DnsHostLookup(LookupPolicy.DEFAULT, this, $this$wrapWith);
   }
}
