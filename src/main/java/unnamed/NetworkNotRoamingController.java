/*
 * Constraint filter for work entries whose required network type is NOT_ROAMING, at priority 7.
 * For such an entry, isEligible reports true whenever the network status fails the constraint,
 * meaning it is disconnected, roaming or blocked.
 */
package unnamed;

import androidx.work.NetworkType;

public final class NetworkNotRoamingController extends PushEligibilityFilter {

    static {
        Authenticator.makeTag("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(StateTracker tracker) {
        super(tracker);
    }

    @Override
    public int getPriority() {
        return 7;
    }

    @Override
    public boolean accepts(CacheEntry entry) {
        NetworkType networkRequirement = entry.constraints.requiredNetwork;
        return networkRequirement == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isEligible(Object obj) {
        NetworkStatus status = (NetworkStatus) obj;
        return !status.connected || !status.notRoaming || status.blocked;
    }
}
