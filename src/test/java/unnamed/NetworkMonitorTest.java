/*
 * Feeds NetworkMonitor's connectivity callback a lost network, then an available one with usable
 * capabilities. It checks that openInput then reports true and that the session count from
 * openOutput has gone up by one. The monitor handles work through its own queue, so the test
 * drains that queue with a latch before reading any state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The app's network monitor counts a new session when a lost network comes back usable. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {
    @Test
    public void networkComingBackStartsASession() throws Exception {
        NetworkMonitor monitor = KoinJavaComponent.get(NetworkMonitor.class);
        // The same object is registered as StreamHandle, so both lookups give one monitor.
        assertSame(monitor, KoinJavaComponent.get(StreamHandle.class));
        ConnectivityManager.NetworkCallback callback = monitor.networkCallback;
        Network network = ShadowNetwork.newInstance(7);
        // Internet, validated and not suspended together are the capabilities given for a usable
        // network.
        NetworkCapabilities usable = ShadowNetworkCapabilities.newInstance();
        shadowOf(usable).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(usable).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(usable).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);
        // Draining first means the baseline count already includes queued work.
        drain(monitor);
        int sessions = (Integer) monitor.openOutput().getValue();

        // A network the monitor already holds is reported lost first, so the new one counts as
        // coming back.
        if (monitor.network != null) {
            callback.onLost(monitor.network);
        }
        callback.onAvailable(network);
        callback.onCapabilitiesChanged(network, usable);
        drain(monitor);

        assertEquals(Boolean.TRUE, monitor.openInput().getValue());
        assertEquals(sessions + 1, monitor.openOutput().getValue());
    }

    private static void drain(NetworkMonitor monitor) throws InterruptedException {
        // The latch counts down when the queued task runs. The wait gives up after five seconds
        // without failing, leaving the assertions to catch a stuck queue.
        CountDownLatch done = new CountDownLatch(1);
        monitor.enqueue(() -> {
            done.countDown();
            return Unit.INSTANCE;
        });
        done.await(5, TimeUnit.SECONDS);
    }
}
