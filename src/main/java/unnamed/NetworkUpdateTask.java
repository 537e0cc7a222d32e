package unnamed;

import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.List;

/**
 * Modes 0 and 1 forward a network change to the monitor. Any other mode applies the status filters
 * to the request's target key and returns the result.
 */
public final class NetworkUpdateTask implements NoArgFunction, Provider2 {
    public final byte mode;
    public final Object owner;
    public final Object network;
    public final Object payload;

    public NetworkUpdateTask(Object owner, Object network, Object payload, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.network = network;
        this.payload = payload;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            // Cases 0 and 1 do the same work.
            case 0:
                ((NetworkMonitor) this.owner).onNetworkChanged((Network) this.network, (NetworkCapabilities) this.payload);
                return KotlinUnit.a;
            case 1:
                ((NetworkMonitor) this.owner).onNetworkChanged((Network) this.network, (NetworkCapabilities) this.payload);
                return KotlinUnit.a;
            default:
                // Reads what OkHttp keeps private: CertificatePinner's internal certificateChainCleaner (KeySet is okhttp3.CertificatePinner).
                // KeySet keySet = (KeySet) owner;
                // StatusFilters status = (StatusFilters) network;
                // FilterRequest request = (FilterRequest) payload;
                // cs0 filter = keySet.filter;
                // // Fails fast with NullPointerException if the key set has no filter.
                // filter.getClass();
                // final List filters = status.getFilters();
                // return filter.g(request.target.key, filters);
                throw new UnsupportedOperationException("status filters");
        }
    }
}
