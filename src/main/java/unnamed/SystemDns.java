package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * The system's resolver as a SubscriptionSource: the addresses InetAddress finds for a host. An
 * unknown host throws UnknownHostException, which the interface does not declare.
 */
public final class SystemDns implements SubscriptionSource {
    @Override
    public List listSubscriptions(String id) {
        try {
            return Arrays.asList(InetAddress.getAllByName(id));
        } catch (UnknownHostException e) {
            throw SystemDns.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
